/*
 * Koin definition lambda for MainViewModel. With both arguments non-null, it resolves a FolderDao,
 * a MediaStateSource and a FavoriteViewModel from the scope and passes them, in that order, to the
 * constructor.
 */
package app.ui.viewmodels;

import app.album.data.FolderDao;
import app.media.controller.MediaStateSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PlayerViewModelFactory extends Lambda implements Function2 {
    public static final PlayerViewModelFactory INSTANCE = new PlayerViewModelFactory();

    public PlayerViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // MainViewModel is a single, so this runs once per Koin context, and the FavoriteViewModel
        // obtained here stays tied to that one instance. A failure to resolve any dependency shows
        // up on the first request.
        return new MainViewModel((FolderDao) receiver$0.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (MediaStateSource) receiver$0.get(Reflection.getOrCreateKotlinClass(MediaStateSource.class), null, null), (FavoriteViewModel) receiver$0.get(Reflection.getOrCreateKotlinClass(FavoriteViewModel.class), null, null));
    }
}
