/*
 * Receives a loaded native ad for the Pixabay image grid, registers a PixabayAdCallback built from
 * the owning adapter for its video events, and hands the ad and slot layout to NativeAdViews.show.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import app.util.NativeAdViews;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in its slot of the Pixabay image grid; the ad's video events go to
 * PixabayAdCallback, which ignores them.
 */
public class PixabayNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final PixabayImageAdapter adapter;
    public final RelativeLayout adLayout;

    public PixabayNativeAdListener(PixabayImageAdapter adapter, RelativeLayout adLayout) {
        this.adapter = adapter;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Each loaded ad gets its own new callback instance.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new PixabayAdCallback(adapter));
        NativeAdViews.show(nativeAd, adLayout);
    }
}
