package app.ui.library;

import android.content.ComponentCallbacks;

import app.album.data.TrackDao;

/**
 * Lazily resolves a TrackDao for the component, with an optional qualifier and parameters.
 */
public final class LyricFragmentProvider extends t.p.c.j_2 implements t.p.b.a {
    public final ComponentCallbacks $this_inject;
    public final w.b.c.m.a qualifier;
    public final t.p.b.a parameters;

    public LyricFragmentProvider(ComponentCallbacks componentCallbacks, w.b.c.m.a qualifier, t.p.b.a parameters) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object b() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        w.b.c.m.a injectQualifier = this.qualifier;
        t.p.b.a injectParameters = this.parameters;
        // A new instance on each call, since TrackDao is bound as a Factory.
        return m.a.a.p_2.a(componentCallbacks).b.a(t.p.c.p_2.a(TrackDao.class), injectQualifier, injectParameters);
    }
}
