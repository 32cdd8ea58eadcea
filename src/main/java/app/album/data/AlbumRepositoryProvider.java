package app.album.data;

import android.content.Context;

/**
 * Factory for AlbumRepositoryImpl, which needs both a Context and a TrackDao.
 */
public final class AlbumRepositoryProvider extends t.p.c.j_2 implements t.p.b.p_2 {
    public static final AlbumRepositoryProvider INSTANCE = new AlbumRepositoryProvider();

    public AlbumRepositoryProvider() {
        super(2);
    }

    @Override
    public Object a(Object o1, Object o2) {
        // The first argument is the scope and the second holds the call parameters.
        w.b.c.o.a scope = (w.b.c.o.a) o1;
        w.b.c.l.a parameters = (w.b.c.l.a) o2;
        t.p.c.i.c(scope, "$receiver");
        t.p.c.i.c(parameters, "it");
        // The TrackDao must already be bound in this module, or this lookup cannot be met.
        return new AlbumRepositoryImpl((Context) scope.a(t.p.c.p_2.a(Context.class), null, null),
                (TrackDao) scope.a(t.p.c.p_2.a(TrackDao.class), null, null));
    }
}
