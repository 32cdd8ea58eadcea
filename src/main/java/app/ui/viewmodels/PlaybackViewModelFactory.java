/*
 * Koin definition lambda for SongDetailViewModel. It throws on a null Scope or parameters object,
 * then resolves a FolderDao, a MediaStateSource and a Context by class and passes them to the
 * constructor in that order.
 */
package app.ui.viewmodels;

import android.content.Context;
import app.album.data.FolderDao;
import app.media.controller.MediaStateSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PlaybackViewModelFactory extends Lambda implements Function2 {
    public static final PlaybackViewModelFactory INSTANCE = new PlaybackViewModelFactory();

    public PlaybackViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Each view model built here subscribes forever-observers to the resolved MediaStateSource
        // in its constructor and removes its stored ones in onCleared. Each request therefore adds
        // subscribers that last until that instance is cleared.
        return new SongDetailViewModel((FolderDao) receiver$0.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (MediaStateSource) receiver$0.get(Reflection.getOrCreateKotlinClass(MediaStateSource.class), null, null), (Context) receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
