package app.ui.adapter;

/**
 * Ad-closed callback that does nothing; the adapter argument is discarded.
 */
public class AdClosedHandler extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {

    }

    public AdClosedHandler(SecretGalleryAdapter secretGalleryAdapter) {
    }
}
