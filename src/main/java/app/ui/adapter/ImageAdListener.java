package app.ui.adapter;

/**
 * Takes an adapter but keeps no reference to it, and onAdFailedToLoad(errorCode) ignores the error.
 */
public class ImageAdListener extends com.google.android.gms.ads.AdListener {

    public ImageAdListener(ImageAdapter adapter) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
