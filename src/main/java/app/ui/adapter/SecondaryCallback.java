package app.ui.adapter;

/**
 * Callback subclass whose constructor ignores the adapter and whose onVideoEnd does nothing.
 */
public class SecondaryCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public SecondaryCallback(SecretImageAdapter owner) {
    }

    @Override
    public void onVideoEnd() {

    }

}
