/*
 * Koin definition lambda that builds a PlaybackViewModel from a ContextHelper resolved by class
 * from the scope. A null Scope or parameters object throws before the lookup.
 */
package app.ui.viewmodels;

import app.media.ContextHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SettingsViewModelFactory extends Lambda implements Function2 {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

    public SettingsViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object parameters) {
        Scope receiver$0 = (Scope) scope;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Registered as a factory, so every request makes a new PlaybackViewModel whose shuffle,
        // repeat and sleep-timer LiveData start unset.
        return new PlaybackViewModel((ContextHelper) receiver$0.get(Reflection.getOrCreateKotlinClass(ContextHelper.class), null, null));
    }
}
