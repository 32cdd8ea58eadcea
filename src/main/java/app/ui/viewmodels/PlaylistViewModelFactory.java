/*
 * Koin definition lambda that throws on a null Scope or parameters object, resolves a SongDao by
 * class with no qualifier or parameters, and builds a PlaylistViewModel from it.
 */
package app.ui.viewmodels;

import app.album.data.SongDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Factory lambda for PlaylistViewModel, which the module keeps as a single.
 */
public final class PlaylistViewModelFactory extends Lambda implements Function2 {
    public static final PlaylistViewModelFactory INSTANCE = new PlaylistViewModelFactory();

    public PlaylistViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Because the definition is a single, the SongDao is looked up only when the first
        // PlaylistViewModel is created; later requests reuse that instance without running this
        // code.
        return new PlaylistViewModel((SongDao) receiver$0.get(Reflection.getOrCreateKotlinClass(SongDao.class), null, null));
    }
}
