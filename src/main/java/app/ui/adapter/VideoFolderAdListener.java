package app.ui.adapter;

/**
 * Ad load events are accepted and ignored; the adapter is not kept.
 */
public class VideoFolderAdListener extends j.h.b.c.a.c {
    public VideoFolderAdListener(VideoFolderAdapter adapter) {
    }
    @Override
    public void b(int i) {
    }
}
