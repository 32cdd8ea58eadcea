/*
 * Abstract base for a sort-header binding that keeps the page-count variable and the root, title
 * and sort-button views. AlbumSortBinding implements setPageCount and renders the count into the
 * title.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SortBaseBinding extends ViewDataBinding {
    // variables
    public Integer mPageCount;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final ImageButton sortButton;

    public SortBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , TextView titleView
        , ImageButton sortButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.sortButton = sortButton;
    }

    /**
     * Takes a boxed Integer; AlbumSortBinding unboxes it when it builds the title.
     */
    public abstract void setPageCount(Integer pageCount);
}
