/*
 * Supplies the creation step that AppModuleInit attaches to the MediaRepository factory
 * definition. Koin calls invoke with the resolving Scope as receiver.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.app.Application;

import app.album.data.TrackDao;

/**
 * Creates the MediaRepository from the scope's Application, TrackDao and ContextHelper.
 */
public final class AppServiceFactory extends Lambda implements Function2 {
    public static final AppServiceFactory INSTANCE =
            new AppServiceFactory();

    public AppServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;

        // The params argument is ignored. Each dependency is looked up by class with no qualifier,
        // so each must be registered in the running Koin setup, or Koin throws instead of
        // returning.
        return new MediaRepository(
                (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (TrackDao) scope.get(Reflection.getOrCreateKotlinClass(TrackDao.class), null, null),
                (ContextHelper) scope.get(Reflection.getOrCreateKotlinClass(ContextHelper.class), null, null));
    }
}
