/*
 * Koin factory that builds an AlbumRepositoryImpl from a Context and a TrackDao taken from the
 * resolving scope. DataModuleBindings registers it, and the TrackDao lookup is answered by the
 * PlaylistStore definition there.
 */
package app.album.data;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class AlbumRepositoryProvider extends Lambda implements Function2 {
    public static final AlbumRepositoryProvider INSTANCE = new AlbumRepositoryProvider();

    public AlbumRepositoryProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Scope scope = (Scope) o1;
        DefinitionParameters parameters = (DefinitionParameters) o2;
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        Intrinsics.checkParameterIsNotNull(parameters, "it");
        // Both dependencies are looked up by type with no qualifier, so each must be resolvable
        // from the scope, or the lookup fails before the repository is built.
        return new AlbumRepositoryImpl((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (TrackDao) scope.get(Reflection.getOrCreateKotlinClass(TrackDao.class), null, null));
    }
}
