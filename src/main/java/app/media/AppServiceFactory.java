package app.media;

import android.app.Application;

import app.album.data.TrackDao;

import t.p.b.p_2;

/**
 * Creates the MediaRepository from the scope's Application, TrackDao and ContextHelper.
 */
public final class AppServiceFactory extends t.p.c.j_2 implements p_2 {
    public static final AppServiceFactory INSTANCE =
            new AppServiceFactory();

    public AppServiceFactory() {
        // Arity 2, matching a(receiver, params).
        super(2);
    }

    @Override
    public Object a(Object receiver, Object params) {
        w.b.c.o.a scope = (w.b.c.o.a) receiver;

        // All three dependencies must already be resolvable in the scope, or creation fails.
        return new MediaRepository(
                (Application) scope.a(t.p.c.p_2.a(Application.class), null, null),
                (TrackDao) scope.a(t.p.c.p_2.a(TrackDao.class), null, null),
                (ContextHelper) scope.a(t.p.c.p_2.a(ContextHelper.class), null, null));
    }
}
