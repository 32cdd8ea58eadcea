/*
 * Supplies the creation step for the ContextHelper factory definition registered in AppModuleInit.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class ContextHelperFactory extends Lambda implements Function2 {
    public static final ContextHelperFactory INSTANCE =
            new ContextHelperFactory();

    public ContextHelperFactory() {
        // Arity 2 matches invoke's receiver and parameters arguments; the parameters are never
        // used.
        super(2);
    }

    /**
     * Creates a ContextHelper from the scope's Context.
     */
    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        return new ContextHelper(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
