/*
 * Kotlin lambda called with a Cursor. It maps the cursor's current row through mapper and appends
 * the result to list, so calling it once per row fills list in row order.
 */
package app.db;

import android.database.Cursor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CursorCollector extends Lambda implements Function1 {
    public final List list;
    public final Function1 mapper;

    @Override
    public Object invoke(Object o) {
        Cursor cursor = (Cursor) o;
        list.add(mapper.invoke(cursor));
        return Unit.INSTANCE;
    }

    public CursorCollector(List list, Function1 mapper) {
        super(1);
        this.list = list;
        this.mapper = mapper;
    }
}
