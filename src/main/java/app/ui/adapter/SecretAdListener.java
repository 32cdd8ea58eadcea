package app.ui.adapter;

/**
 * Takes an adapter but keeps no reference to it, and b(errorCode) ignores the error.
 */
public class SecretAdListener extends j.h.b.c.a.c {

    public SecretAdListener(SecretVideoAdapter adapter) {

    }

    @Override
    public void b(int errorCode) {
    }
}
