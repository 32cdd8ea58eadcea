package app.db;

import t.p.b.l;

public final class AddFullLayerAction extends t.p.c.j_2 implements l {
    public static final AddFullLayerAction INSTANCE = new AddFullLayerAction();

    @Override
    public Object b(Object o) {
        j.g.a.a.a.e.b builder = (j.g.a.a.a.e.b) o;
        // Both leading values are 1.0, the counterpart of the layer added with 0.0.
        j.g.a.a.a.e.i.b layer = new j.g.a.a.a.e.i.b(1.0F, 1.0F, null, null);
        builder.a.add(layer);
        return t.l.a;
    }

    public AddFullLayerAction() {
        super(1);
    }
}
