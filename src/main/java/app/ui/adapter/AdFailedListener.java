package app.ui.adapter;

/**
 * Ad failure callback that ignores the error code; the adapter argument is not kept.
 */
public class AdFailedListener extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    public AdFailedListener(SecretGalleryAdapter secretGalleryAdapter) {
    }
}
