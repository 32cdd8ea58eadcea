/*
 * Zero-argument factory that FolderFragment's lazy property calls to fetch a FolderViewModel from
 * Koin. The lookup uses the root scope of the Koin instance reached from the given component, with
 * the optional qualifier and parameters. FolderFragment passes null for both, so it gets the
 * unqualified binding with no parameters.
 */
package app.ui.library;

import android.content.ComponentCallbacks;

import app.ui.viewmodels.FolderViewModel;

import kotlin.jvm.internal.Lambda;

public final class LazyViewModelInjector extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentCallbacks callbacks;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final kotlin.jvm.functions.Function0 parameters;

    public LazyViewModelInjector(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments.
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks).getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FolderViewModel.class), this.qualifier, this.parameters);
    }
}
