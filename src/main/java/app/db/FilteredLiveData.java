package app.db;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a source value only when the filter returns true; rejected values are dropped, not
 * replaced.
 */
public final class FilteredLiveData<T> extends MediatorLiveData<T> {
    public final Function1<T, Boolean> filter;

    public FilteredLiveData(LiveData<T> source1, Function1<? super T, Boolean> filter) {
        super();
        this.filter = (Function1<T, Boolean>) filter;
        Observer<T> observer = new Observer<T>() {
            @Override
            public final void onChanged(T o) {
                if (FilteredLiveData.this.filter.invoke((T) o).booleanValue()) {
                    FilteredLiveData.this.setValue((T) o);
                }
            }
        };
        // Registers the source with the filtering observer
        // A source may be registered once; re-adding it with another observer throws. A new source
        // is observed at once only while this live data has active observers.
        addSource(source1, observer);
    }
}
