package app.ui.adapter;

/**
 * The callback is accepted with no action; the adapter is not kept.
 */
public class VideoFolderAdCallback extends j.h.b.c.a.u_2.a {
    public VideoFolderAdCallback(VideoFolderAdapter adapter) {
    }
    @Override
    public void a() {
    }
}
