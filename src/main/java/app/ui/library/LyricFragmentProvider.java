/*
 * Lazy initializer that resolves a TrackDao from the Koin root scope for the component it was
 * built with. LyricFragment creates it with a null qualifier and null parameters and wraps it in a
 * lazy, so the lookup runs once, on first use.
 */
package app.ui.library;

import android.content.ComponentCallbacks;

import app.album.data.TrackDao;

public final class LyricFragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentCallbacks $this_inject;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final kotlin.jvm.functions.Function0 parameters;

    public LyricFragmentProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        org.koin.core.qualifier.Qualifier injectQualifier = this.qualifier;
        kotlin.jvm.functions.Function0 injectParameters = this.parameters;
        // The root scope is used, not a component scope, so the result comes from
        // DataModuleBindings' TrackDao registration. Because that registration is a factory, each
        // call here would yield a new PlaylistStore.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TrackDao.class), injectQualifier, injectParameters);
    }
}
