package app.ui.adapter;

/**
 * Takes an adapter but keeps no reference to it, and its onVideoEnd() override does nothing.
 */
public class SecretVideoControllerCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

    public SecretVideoControllerCallback(SecretVideoAdapter adapter) {

    }

    @Override
    public void onVideoEnd() {
    }
}
