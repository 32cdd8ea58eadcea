package app.db;

import t.p.b.l;

public final class AddEmptyLayerAction extends t.p.c.j_2 implements l {
    public static final AddEmptyLayerAction INSTANCE = new AddEmptyLayerAction();

    @Override
    public Object b(Object o) {
        j.g.a.a.a.e.b builder = (j.g.a.a.a.e.b) o;
        // Both leading values are 0.0, the counterpart of the layer added with 1.0.
        j.g.a.a.a.e.i.b layer = new j.g.a.a.a.e.i.b(0.0F, 0.0F, null, null);
        builder.a.add(layer);
        return t.l.a;
    }

    public AddEmptyLayerAction() {
        super(1);
    }
}
