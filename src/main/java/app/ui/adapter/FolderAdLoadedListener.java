/*
 * Native-ad load handler for the image-folder grid: it hooks a FolderAdCallback built on the same
 * FolderAdapter to the ad's video controller, then passes the ad and slot to NativeAdViews.show.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;

import app.util.NativeAdViews;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad in its slot of the image-folder grid; the ad's video events go to
 * FolderAdCallback, which ignores them.
 */
public class FolderAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FolderAdapter adapter;
    public final RelativeLayout adLayout;

    public FolderAdLoadedListener(FolderAdapter adapter, RelativeLayout adLayout) {
        this.adapter = adapter;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The callback is attached before show runs, so it is already in place when the ad's views
        // are filled.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new FolderAdCallback(adapter));
        NativeAdViews.show(nativeAd, adLayout);
    }
}
