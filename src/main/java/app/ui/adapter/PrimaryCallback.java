package app.ui.adapter;

/**
 * Callback subclass whose constructor ignores the adapter and whose onAdFailedToLoad ignores the
 * error code.
 */
public class PrimaryCallback extends com.google.android.gms.ads.AdListener {
    public PrimaryCallback(SecretImageAdapter owner) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

}
