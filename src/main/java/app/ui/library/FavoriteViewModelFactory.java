/*
 * Supplies a FavoriteViewModel from Koin's root scope when invoked, using the component passed in
 * to reach the Koin instance. It is meant to be wrapped in a lazy holder, so the lookup happens on
 * first access; the stored qualifier and parameters, which callers may leave null, are forwarded
 * unchanged.
 */
package app.ui.library;

import android.content.ComponentCallbacks;

import app.ui.viewmodels.FavoriteViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FavoriteViewModelFactory extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Function0 parameters;
    public final org.koin.core.qualifier.Qualifier qualifier;

    public FavoriteViewModelFactory(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(FavoriteViewModel.class), this.qualifier, this.parameters);
    }
}
