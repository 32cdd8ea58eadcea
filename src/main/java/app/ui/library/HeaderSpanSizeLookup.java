package app.ui.library;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets the first item span {@link #headerSpan} columns; every other item takes one.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int headerSpan;

    /**
     * The fragment argument is not kept; only the span count is stored.
     */
    public HeaderSpanSizeLookup(ArtistsFragment artistsFragment, int i) {
        this.headerSpan = i;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int i) {
        return i == 0 ? this.headerSpan : 1;
    }
}
