package app.ui.adapter;

/**
 * Ad failure callback that ignores the error code; the adapter argument is not kept.
 */
public class AdFailedListener extends j.h.b.c.a.c {
    @Override
    public void b(int errorCode) {
    }

    public AdFailedListener(SecretGalleryAdapter secretGalleryAdapter) {
    }
}
