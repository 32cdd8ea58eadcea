/*
 * Holds direct references to the five views of a row that shows a Track, so adapter code can reach
 * them without lookups. A concrete subclass supplies setAlbum, the only way this type declares to
 * bind a Track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.Track;

public abstract class AlbumItemBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView coverImage;
    public final TextView titleText;
    public final LinearLayout detailsContainer;
    public final TextView subtitleText;

    /**
     * Last Track handed to setAlbum; the field is public, and writing it directly triggers
     * nothing.
     */
    public Track item;

    public AlbumItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ImageView coverImage, TextView titleText, LinearLayout detailsContainer, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.detailsContainer = detailsContainer;
        this.subtitleText = subtitleText;
    }

    public abstract void setAlbum(Track item);

}
