/*
 * Video lifecycle callback for video-folder native ads; the constructor and onVideoEnd both do
 * nothing.
 */
package app.ui.adapter;

public class VideoFolderAdCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public VideoFolderAdCallback(VideoFolderAdapter adapter) {
    }
    @Override
    public void onVideoEnd() {
    }
}
