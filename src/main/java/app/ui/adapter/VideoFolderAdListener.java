/*
 * Ad listener for video-folder ads; it ignores the adapter and does nothing on load failure.
 */
package app.ui.adapter;

public class VideoFolderAdListener extends com.google.android.gms.ads.AdListener {
    public VideoFolderAdListener(VideoFolderAdapter adapter) {
    }
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
