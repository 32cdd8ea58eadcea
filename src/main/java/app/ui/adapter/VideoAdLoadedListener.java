/*
 * When a native ad for the video list loads, installs a VideoAdCallback over the same VideoAdapter
 * as the ad's video lifecycle callback, then draws the ad into adLayout through NativeAdViews.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import app.util.NativeAdViews;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in its slot of the video list; the ad's video events go to
 * VideoAdCallback, which ignores them.
 */
public class VideoAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * Only forwarded to the callback's constructor.
     */
    public final VideoAdapter adapter;
    public final RelativeLayout adLayout;

    public VideoAdLoadedListener(VideoAdapter adapter, RelativeLayout adLayout) {
        this.adapter = adapter;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoAdCallback(adapter));
        NativeAdViews.show(nativeAd, adLayout);
    }
}
