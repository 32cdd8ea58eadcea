/*
 * Video lifecycle callback for Pixabay native ads; its constructor and onVideoEnd do nothing.
 */
package app.ui.adapter;

public class PixabayAdCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public PixabayAdCallback(PixabayImageAdapter adapter) {
    }
    @Override
    public void onVideoEnd() {
    }
}
