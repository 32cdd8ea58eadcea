package app.ui.adapter;

/**
 * Takes an adapter but keeps no reference to it, and onAdFailedToLoad(errorCode) ignores the error.
 */
public class SecretAdListener extends com.google.android.gms.ads.AdListener {

    public SecretAdListener(SecretVideoAdapter adapter) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
