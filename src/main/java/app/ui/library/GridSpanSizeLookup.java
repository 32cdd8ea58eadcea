/*
 * Span lookup for a grid where position 0 takes spanCount spans and every other item takes one.
 */
package app.ui.library;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    public GridSpanSizeLookup(AlbumsFragment albumsFragment, int i) {
        this.spanCount = i;
    }

    // The first item spans the whole row
    @Override
    public int getSpanSize(int i) {
        // With spanCount 3, position 0 returns 3 and position 1 returns 1.
        return i == 0 ? this.spanCount : 1;
    }
}
