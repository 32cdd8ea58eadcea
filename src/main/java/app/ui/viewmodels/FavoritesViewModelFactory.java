/*
 * Koin definition lambda for FavoriteViewModel. After throwing on a null Scope or parameters
 * object, it resolves a FolderDao by class and passes it to a new view model.
 */
package app.ui.viewmodels;

import app.album.data.FolderDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class FavoritesViewModelFactory extends Lambda implements Function2 {
    public static final FavoritesViewModelFactory INSTANCE = new FavoritesViewModelFactory();

    public FavoritesViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Besides direct requests, this line also runs when PlayerViewModelFactory resolves the
        // FavoriteViewModel for MainViewModel.
        return new FavoriteViewModel((FolderDao) receiver$0.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null));
    }
}
