package app.ui.adapter;

/**
 * Takes an adapter but keeps no reference to it, and b(errorCode) ignores the error.
 */
public class ImageAdListener extends j.h.b.c.a.c {

    public ImageAdListener(ImageAdapter adapter) {

    }

    @Override
    public void b(int errorCode) {
    }
}
