/*
 * Holds the exit activity and the layout to fill, both fixed at construction. When the ads SDK
 * reports a ready ad, onUnifiedNativeAdLoaded attaches the video callbacks, fills the layout and
 * then closes the progress, in that order.
 */
package app.listener;

import android.widget.RelativeLayout;

import com.brarelio.pdfreader.androidapp.Activity.ExitActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.util.MediaManager;
import app.util.NativeAdViews;

/**
 * Shows the loaded native ad of the exit screen in its ad slot and hides the progress shown while it
 * loaded; the ad's video events go to ExitAdCallback, which ignores them.
 */
public class ExitNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ExitActivity activity;
    public final RelativeLayout adLayout;

    public ExitNativeAdListener(ExitActivity activity, RelativeLayout adLayout) {
        this.activity = activity;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The callbacks are registered before the ad reaches the screen, so they are in place for
        // any video event from the moment it is displayed.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new ExitAdCallback(activity));
        NativeAdViews.show(nativeAd, adLayout);
        // The progress is closed only after the ad view has been filled, so the slot never shows
        // empty without a progress indicator.
        MediaManager.dismissProgress();
    }
}
