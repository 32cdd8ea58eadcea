package app.ui.adapter;

import com.google.android.gms.ads.VideoController;

/**
 * The adapter argument is dropped, and onVideoEnd() does nothing.
 */
public class VideoAdCallback extends VideoController.VideoLifecycleCallbacks {
    public VideoAdCallback(VideoAdapter videoAdapter){

    }

    @Override
    public void onVideoEnd() {

    }
}
