/*
 * Holds the views of one favorite cell as final fields fixed at construction, plus the Album last
 * bound to it. Subclasses implement setItem and fill the views from that row; FavoriteItemBinding2
 * is one of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model2.Album;

/** Base of an favorite grid cell (favorite_item); the favorite is an Album row. */
public abstract class FavoriteItemBinding extends ViewDataBinding {
    public final ConstraintLayout item;
    public final LinearLayout container;
    public final ImageView coverImage;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The Album last passed to setItem; it is null until the first call.
     */
    public Album mItem;

    public FavoriteItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout item, LinearLayout container, ImageView coverImage, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.item = item;
        this.container = container;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(Album item);
}
