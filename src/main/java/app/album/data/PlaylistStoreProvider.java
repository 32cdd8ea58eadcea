/*
 * Koin factory that builds a PlaylistStore from the Context held by the resolving scope.
 * DataModuleBindings registers it, and it also answers every TrackDao lookup.
 */
package app.album.data;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class PlaylistStoreProvider extends Lambda implements Function2 {
    public static final PlaylistStoreProvider INSTANCE = new PlaylistStoreProvider();

    public PlaylistStoreProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        Intrinsics.checkParameterIsNotNull(parameters, "it");
        // Runs on each TrackDao lookup, so every such lookup receives its own PlaylistStore.
        return new PlaylistStore((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
