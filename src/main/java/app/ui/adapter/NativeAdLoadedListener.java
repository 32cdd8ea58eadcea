/*
 * When a native ad for the secret gallery finishes loading, this listener binds an AdClosedHandler
 * on the same SecretGalleryAdapter to its video controller and renders the ad into the slot
 * layout.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import app.util.NativeAdViews;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in its slot of the secret gallery; the ad's video events go to
 * AdClosedHandler, which ignores them.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SecretGalleryAdapter adapter;
    /**
     * The container the loaded ad is rendered into, fixed for each listener.
     */
    public final RelativeLayout adLayout;

    public NativeAdLoadedListener(SecretGalleryAdapter adapter, RelativeLayout adLayout) {
        this.adapter = adapter;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new AdClosedHandler(adapter));
        NativeAdViews.show(nativeAd, adLayout);
    }
}
