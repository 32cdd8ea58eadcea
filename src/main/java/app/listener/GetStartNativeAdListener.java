/*
 * Holds the start activity and the layout to fill, both fixed at construction. When the ads SDK
 * reports a ready ad, onUnifiedNativeAdLoaded attaches the video callbacks, fills the layout and
 * then closes the progress, in that order.
 */
package app.listener;

import android.widget.RelativeLayout;

import com.brarelio.pdfreader.androidapp.Activity.GetStartActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.util.MediaManager;
import app.util.NativeAdViews;

/**
 * Shows the loaded native ad of the start screen in its ad slot and hides the progress shown while it
 * loaded; the ad's video events go to GetStartBannerCallback, which ignores them.
 */
public class GetStartNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final GetStartActivity activity;
    public final RelativeLayout adLayout;

    public GetStartNativeAdListener(GetStartActivity activity, RelativeLayout adLayout) {
        this.activity = activity;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The callbacks are registered before NativeAdViews.show places the ad, so they are
        // already attached when its video can start.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new GetStartBannerCallback(activity));
        NativeAdViews.show(nativeAd, adLayout);
        // Runs last, after the ad view is filled, so the progress stays up for the whole time the
        // slot is being prepared.
        MediaManager.dismissProgress();
    }
}
