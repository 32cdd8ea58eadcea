/*
 * Abstract binding for the artist list header. It keeps the three views found in the layout and
 * the last count, and leaves setCount, and so the writing of the text, to a subclass such as
 * ArtistItemHeaderBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Base of the artist list header (artist_item_header): the artist count and the sort button. */
public abstract class ArtistHeaderBinding extends ViewDataBinding {
    public Integer mCount;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final ImageButton item;

    public ArtistHeaderBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, TextView titleView, ImageButton item) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.item = item;
    }

    public abstract void setCount(Integer count);
}
