package app.ui.adapter;

/**
 * Callback subclass whose constructor ignores the adapter and whose a does nothing.
 */
public class SecondaryCallback extends j.h.b.c.a.u_2.a {
    public SecondaryCallback(SecretImageAdapter owner) {
    }

    @Override
    public void a() {

    }

}
