/*
 * Koin definition lambda for SongViewModel. Both arguments must be non-null, and a TrackDao
 * resolved from the scope by class is its single constructor argument.
 */
package app.ui.viewmodels;

import app.album.data.TrackDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SongsViewModelFactory extends Lambda implements Function2 {
    public static final SongsViewModelFactory INSTANCE = new SongsViewModelFactory();

    public SongsViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // As a factory, each request creates a new SongViewModel whose lists start empty.
        return new SongViewModel((TrackDao) receiver$0.get(Reflection.getOrCreateKotlinClass(TrackDao.class), null, null));
    }
}
