package app.ui.adapter;

public class PixabayAdCallback extends j.h.b.c.a.u_2.a {
    public PixabayAdCallback(PixabayImageAdapter adapter) {
    }
    @Override
    public void a() {
    }
}
