/*
 * Function used by a Lazy that, when first invoked, resolves a PlaylistViewModel from the Koin
 * root scope of the given component, passing along the optional qualifier and parameter supplier.
 */
package app.ui.library;

import android.content.ComponentCallbacks;

import app.ui.viewmodels.PlaylistViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FavoritesViewModelLazy extends Lambda implements Function0 {
    /**
     * Component whose Koin instance does the lookup; ArtistDetailFragment passes itself.
     */
    public final ComponentCallbacks $this_viewModel;
    /**
     * The qualifier and parameter supplier go to Koin unchanged; ArtistDetailFragment passes null
     * for both.
     */
    public final org.koin.core.qualifier.Qualifier $qualifier;
    public final Function0 $parameters;

    public FavoritesViewModelLazy(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_viewModel = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_viewModel;
        org.koin.core.qualifier.Qualifier qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        // The lookup is by Kotlin class in the root scope, not in a scope tied to the fragment.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), qualifier, parameters);
    }
}
