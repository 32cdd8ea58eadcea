package app.db;

import androidx.lifecycle.LiveData;

import p.p.t_2;

import t.p.b.l;

/**
 * Delivers a single value to the callback, then unregisters itself.
 */
public final class SelfRemovingObserver implements t_2 {
    public final LiveData source;
    public final l observer;

    public SelfRemovingObserver(LiveData source, l observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void c(Object o) {
        observer.b(o);
        // Removed after the callback runs, so later source changes are never delivered.
        source.b(this);
    }
}
