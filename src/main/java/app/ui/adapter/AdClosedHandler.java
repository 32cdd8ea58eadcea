package app.ui.adapter;

/**
 * Ad-closed callback that does nothing; the adapter argument is discarded.
 */
public class AdClosedHandler extends j.h.b.c.a.u_2.a {

    @Override
    public void a() {

    }

    public AdClosedHandler(SecretGalleryAdapter secretGalleryAdapter) {
    }
}
