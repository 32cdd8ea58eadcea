/*
 * Holds the views of a selectable song row (title, subtitle, artwork, duration, a text container
 * and a selection CheckBox) along with the Song they show. SongItemBindingImpl passes the views in
 * constructor order and implements setSong, which stores the Song and requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.Song;

public abstract class SongItemBinding2 extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final RelativeLayout itemContainer;
    public final ImageView artwork;
    public final LinearLayout textContainer;
    public final CheckBox selectionCheckBox;
    public final TextView durationText;
    /**
     * Set through setSong; assigning the field directly does not refresh the row.
     */
    public Song song;

    public SongItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, RelativeLayout itemContainer, ImageView artwork, LinearLayout textContainer, CheckBox selectionCheckBox, TextView durationText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemContainer = itemContainer;
        this.artwork = artwork;
        this.textContainer = textContainer;
        this.selectionCheckBox = selectionCheckBox;
        this.durationText = durationText;
    }

    public abstract void setSong(Song Song);
}
