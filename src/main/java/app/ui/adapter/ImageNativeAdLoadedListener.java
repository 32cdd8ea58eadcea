/*
 * Handles a native ad loaded for the image grid: a StubAdCallback over the owning ImageAdapter
 * goes onto the ad's video controller, and NativeAdViews.show then renders the ad into adLayout.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import app.util.NativeAdViews;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in its slot of the image grid; the ad's video events go to
 * StubAdCallback, which ignores them.
 */
public class ImageNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * Used for nothing but the video callback's constructor argument.
     */
    public final ImageAdapter adapter;
    public final RelativeLayout adLayout;

    public ImageNativeAdLoadedListener(ImageAdapter adapter, RelativeLayout adLayout) {
        this.adapter = adapter;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new StubAdCallback(adapter));
        NativeAdViews.show(nativeAd, adLayout);
    }
}
