package app.ui.adapter;

/**
 * Takes an adapter but keeps no reference to it, and its a() override does nothing.
 */
public class SecretVideoControllerCallback extends j.h.b.c.a.u_2.a {

    public SecretVideoControllerCallback(SecretVideoAdapter adapter) {

    }

    @Override
    public void a() {
    }
}
