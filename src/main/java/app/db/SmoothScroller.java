/*
 * Smooth scroller whose snap preference on both axes is the scroll value given at construction.
 * The target item therefore lands at the start, the end or the nearest edge, following
 * LinearSmoothScroller's snap constants.
 */
package app.db;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SmoothScroller extends LinearSmoothScroller {
    public final RecyclerView recyclerView;
    public final int scroll;

    public SmoothScroller(RecyclerView recyclerView, int scroll, Context context) {
        super(context);
        this.recyclerView = recyclerView;
        this.scroll = scroll;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return scroll;
    }

    @Override
    public int getVerticalSnapPreference() {
        return scroll;
    }
}
