/*
 * Load listener for native ads in the secret image list: it gives each arriving ad a
 * SecondaryCallback over the owning SecretImageAdapter for its video events, then shows it in
 * adLayout.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import app.util.NativeAdViews;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in its slot of the secret image list; the ad's video events go to
 * SecondaryCallback, which ignores them.
 */
public class SecretNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * Both fields are fixed at construction and used on every load.
     */
    public final SecretImageAdapter adapter;
    public final RelativeLayout adLayout;

    public SecretNativeAdListener(SecretImageAdapter adapter, RelativeLayout adLayout) {
        this.adapter = adapter;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new SecondaryCallback(adapter));
        NativeAdViews.show(nativeAd, adLayout);
    }
}
