package app.ui.adapter;

import j.h.b.c.a.u_2;

/**
 * Extends u_2.a and overrides a() with an empty body, so that callback does nothing here.
 */
public class StubAdCallback extends u_2.a {
    public StubAdCallback(NativeAdAdapter adapter){

    }

    @Override
    public void a() {
    }
}
