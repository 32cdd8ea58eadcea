package app.ui.adapter;

public class PixabayAdListener extends j.h.b.c.a.c {
    public PixabayAdListener(PixabayImageAdapter adapter) {
    }
    @Override
    public void b(int i) {
    }
}
