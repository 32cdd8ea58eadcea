package app.db;

import android.database.Cursor;

import java.util.List;

import t.p.b.l;

/**
 * Adds the mapper's result for each cursor row to the given list.
 */
public final class CursorCollector extends t.p.c.j_2 implements l {
    public final List list;
    public final l mapper;

    @Override
    public Object b(Object o) {
        Cursor cursor = (Cursor) o;
        // The list grows by exactly one entry per call, so the caller owns ordering and clearing.
        list.add(mapper.b(cursor));
        return t.l.a;
    }

    public CursorCollector(List list, l mapper) {
        super(1);
        this.list = list;
        this.mapper = mapper;
    }
}
