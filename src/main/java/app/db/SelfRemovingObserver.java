/*
 * One-shot LiveData observer: the first value delivered goes to the wrapped function, then the
 * observer detaches from source, so later changes are ignored.
 */
package app.db;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class SelfRemovingObserver implements Observer {
    public final LiveData source;
    public final Function1 observer;

    public SelfRemovingObserver(LiveData source, Function1 observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object o) {
        observer.invoke(o);
        source.removeObserver(this);
    }
}
