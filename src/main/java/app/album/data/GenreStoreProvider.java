package app.album.data;

import android.content.Context;

/**
 * Factory that builds a GenreStore from the Context resolved in the scope.
 */
public final class GenreStoreProvider extends t.p.c.j_2 implements t.p.b.p_2 {
    public static final GenreStoreProvider INSTANCE = new GenreStoreProvider();

    public GenreStoreProvider() {
        super(2);
    }

    @Override
    public Object a(Object o, Object o1) {
        // The first argument is the scope and the second holds the call parameters.
        w.b.c.o.a scope = (w.b.c.o.a) o;
        w.b.c.l.a parameters = (w.b.c.l.a) o1;
        t.p.c.i.c(scope, "$receiver");
        t.p.c.i.c(parameters, "it");
        // The Context has to be resolvable in this scope for this lookup to work.
        return new GenreStore((Context) scope.a(t.p.c.p_2.a(Context.class), null, null));
    }
}
