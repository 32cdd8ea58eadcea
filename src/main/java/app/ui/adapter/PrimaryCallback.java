package app.ui.adapter;

/**
 * Callback subclass whose constructor ignores the adapter and whose b ignores the error code.
 */
public class PrimaryCallback extends j.h.b.c.a.c {
    public PrimaryCallback(SecretImageAdapter owner) {
    }

    @Override
    public void b(int errorCode) {

    }

}
