/*
 * Resolves a PlaylistViewModel from Koin's root scope each time it is invoked, and reaches Koin
 * through the component it was built with. Wrapped in a lazy holder it runs once, on first access;
 * the qualifier and parameters it stores, both null when PlaylistFragment builds it, are passed
 * straight through.
 */
package app.ui.library;

import android.content.ComponentCallbacks;

import app.ui.viewmodels.PlaylistViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PlaylistViewModelFactory extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Function0 parameters;
    public final org.koin.core.qualifier.Qualifier qualifier;

    public PlaylistViewModelFactory(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), this.qualifier, this.parameters);
    }
}
