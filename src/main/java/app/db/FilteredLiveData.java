package app.db;

import androidx.lifecycle.LiveData;

import p.p.q_2;
import p.p.t_2;

import t.p.b.l;

/**
 * Forwards a source value only when the filter returns true; rejected values are dropped, not
 * replaced.
 */
public final class FilteredLiveData<T> extends q_2<T> {
    public final l<T, Boolean> filter;

    public FilteredLiveData(LiveData<T> source1, l<? super T, Boolean> filter) {
        super();
        this.filter = (l<T, Boolean>) filter;
        t_2 observer = new t_2() {
            @Override
            public final void c(Object o) {
                if (FilteredLiveData.this.filter.b((T) o).booleanValue()) {
                    FilteredLiveData.this.b((T) o);
                }
            }
        };
        // Registers the source with the filtering observer
        q_2.a source = new q_2.a<>(source1, observer);
        q_2.a existing = k.b(source1, source);
        // A source may be registered once; re-adding it with another observer throws.
        if (existing != null && existing.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // Only a new source is observed immediately, and only while this live data has active
        // observers.
        if (existing == null && c > 0) {
            source.a.a(source);
        }
    }
}
