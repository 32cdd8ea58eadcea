/*
 * Koin definition lambda for ItemViewModel. It throws on a null Scope or parameters object, then
 * resolves a TrackDao, an ItemStore and an AlbumDao by class, in that order, and passes them to
 * the constructor.
 */
package app.ui.viewmodels;

import app.album.data.AlbumDao;
import app.album.data.ItemStore;
import app.album.data.TrackDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class HomeViewModelFactory extends Lambda implements Function2 {
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    public HomeViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Argument order must match the constructor: TrackDao first, then ItemStore, then
        // AlbumDao. Each cast throws if the scope returns a different type.
        return new ItemViewModel((TrackDao) receiver$0.get(Reflection.getOrCreateKotlinClass(TrackDao.class), null, null), (ItemStore) receiver$0.get(Reflection.getOrCreateKotlinClass(ItemStore.class), null, null), (AlbumDao) receiver$0.get(Reflection.getOrCreateKotlinClass(AlbumDao.class), null, null));
    }
}
