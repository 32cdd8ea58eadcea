/*
 * Koin definition lambda that builds an AlbumViewModel. invoke takes the resolving Scope and the
 * DefinitionParameters, throws if either is null, fetches an ItemStore from the scope by class and
 * hands it to the constructor. The parameters are not used beyond that check.
 */
package app.ui.viewmodels;

import app.album.data.ItemStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AlbumsViewModelFactory extends Lambda implements Function2 {
    public static final AlbumsViewModelFactory INSTANCE = new AlbumsViewModelFactory();

    public AlbumsViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // No qualifier and no parameters are passed, so the ItemStore is found by its class alone.
        return new AlbumViewModel((ItemStore) receiver$0.get(Reflection.getOrCreateKotlinClass(ItemStore.class), null, null));
    }
}
