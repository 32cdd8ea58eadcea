/*
 * Load listener for native ads in the secret video list, with the same flow as the other ad slots
 * but using SecretVideoControllerCallback: the callback goes on the video controller first, then
 * NativeAdViews.show draws into adLayout.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import app.util.NativeAdViews;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in its slot of the secret video list; the ad's video events go to
 * SecretVideoControllerCallback, which ignores them.
 */
public class SecretNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SecretVideoAdapter adapter;
    public final RelativeLayout adLayout;

    public SecretNativeAdLoadedListener(SecretVideoAdapter adapter, RelativeLayout adLayout) {
        this.adapter = adapter;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Each ad gets a new callback, and all of them share this listener's adapter.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new SecretVideoControllerCallback(adapter));
        NativeAdViews.show(nativeAd, adLayout);
    }
}
