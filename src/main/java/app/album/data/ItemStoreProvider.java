package app.album.data;

import android.content.Context;

/**
 * Factory that builds an ItemStoreImpl from the Context found in the scope it is given.
 */
public final class ItemStoreProvider extends t.p.c.j_2 implements t.p.b.p_2 {
    public static final ItemStoreProvider INSTANCE = new ItemStoreProvider();

    public ItemStoreProvider() {
        super(2);
    }

    @Override
    public Object a(Object o, Object o1) {
        // The first argument is the scope and the second holds the call parameters.
        w.b.c.o.a scope = (w.b.c.o.a) o;
        w.b.c.l.a parameters = (w.b.c.l.a) o1;
        t.p.c.i.c(scope, "$receiver");
        t.p.c.i.c(parameters, "it");
        // The Context has to be resolvable in this scope, or the store cannot be built.
        return new ItemStoreImpl((Context) scope.a(t.p.c.p_2.a(Context.class), null, null));
    }
}
