/*
 * Koin definition lambda that builds a FolderViewModel. Both arguments must be non-null, and a
 * PlaylistDao resolved from the scope by class is the only constructor argument.
 */
package app.ui.viewmodels;

import app.album.data.PlaylistDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class GenreViewModelFactory extends Lambda implements Function2 {
    public static final GenreViewModelFactory INSTANCE = new GenreViewModelFactory();

    public GenreViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Registered as a factory, so every request resolves the PlaylistDao again and returns a
        // new FolderViewModel.
        return new FolderViewModel((PlaylistDao) receiver$0.get(Reflection.getOrCreateKotlinClass(PlaylistDao.class), null, null));
    }
}
