/*
 * Koin definition lambda for ArtistViewModel. It throws on a null Scope or parameters object, asks
 * the scope for an AlbumDao by class with no qualifier and no parameters, and wraps it in a new
 * view model.
 */
package app.ui.viewmodels;

import app.album.data.AlbumDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ArtistsViewModelFactory extends Lambda implements Function2 {
    public static final ArtistsViewModelFactory INSTANCE = new ArtistsViewModelFactory();

    public ArtistsViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Definitions registers this as a factory, so each request runs this line and yields a
        // fresh ArtistViewModel.
        return new ArtistViewModel((AlbumDao) receiver$0.get(Reflection.getOrCreateKotlinClass(AlbumDao.class), null, null));
    }
}
