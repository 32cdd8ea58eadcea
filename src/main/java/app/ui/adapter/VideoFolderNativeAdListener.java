/*
 * For the video-folder list: once a native ad loads, a VideoFolderAdCallback built on the owning
 * adapter is set on the ad's video controller, and NativeAdViews.show places the ad in adLayout.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import app.util.NativeAdViews;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in its slot of the video-folder list; the ad's video events go to
 * VideoFolderAdCallback, which ignores them.
 */
public class VideoFolderNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final VideoFolderAdapter adapter;
    public final RelativeLayout adLayout;

    public VideoFolderNativeAdListener(VideoFolderAdapter adapter, RelativeLayout adLayout) {
        this.adapter = adapter;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The callback is always set before the ad is shown, never after.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoFolderAdCallback(adapter));
        NativeAdViews.show(nativeAd, adLayout);
    }
}
