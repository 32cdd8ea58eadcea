/*
 * Koin factory that builds an ItemStoreImpl from the Context held by the resolving scope.
 * DataModuleBindings registers it, and it also answers SongDao lookups.
 */
package app.album.data;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class ItemStoreProvider extends Lambda implements Function2 {
    public static final ItemStoreProvider INSTANCE = new ItemStoreProvider();

    public ItemStoreProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        Intrinsics.checkParameterIsNotNull(parameters, "it");
        // Because the definition is a factory, this runs on every lookup and returns a new
        // ItemStoreImpl each time.
        return new ItemStoreImpl((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
