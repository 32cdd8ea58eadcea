package app.ui.library;

import android.content.ComponentCallbacks;

import app.ui.viewmodels.FolderViewModel;

import t.p.c.j_2;

/**
 * Fetches FolderViewModel from the component scope of the given callbacks, using the optional
 * qualifier and parameters.
 */
public final class LazyViewModelInjector extends j_2 implements t.p.b.a {
    public final ComponentCallbacks callbacks;
    public final w.b.c.m.a qualifier;
    public final t.p.b.a parameters;

    public LazyViewModelInjector(ComponentCallbacks componentCallbacks, w.b.c.m.a qualifier, t.p.b.a parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object b() {
        return m.a.a.p_2.a(this.callbacks).b.a(t.p.c.p_2.a(FolderViewModel.class), this.qualifier, this.parameters);
    }
}
