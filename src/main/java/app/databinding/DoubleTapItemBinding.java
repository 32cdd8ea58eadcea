/*
 * Keeps the views of a song row whose middle part is a DoubleTapView placed between a left and a
 * right LinearLayout, plus the title, artwork and duration views. The constructor only stores what
 * a concrete subclass passes in, in the parameter order shown, and setSong is left to that
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.Song;

import com.brarelio.pdfreader.androidapp.ui.widgets.doubletap.DoubleTapView;

public abstract class DoubleTapItemBinding extends ViewDataBinding {

    public final TextView trackTitle;
    public final RelativeLayout itemRoot;
    public final LinearLayout leftContainer;
    public final DoubleTapView doubleTapView;
    public final LinearLayout rightContainer;
    public final ImageView artwork;
    public final TextView duration;

    /**
     * Song last given to setSong; assigning this field directly changes no view.
     */
    public Song song;

    public DoubleTapItemBinding(Object bindingComponent, View root, int localFieldCount, TextView trackTitle, RelativeLayout itemRoot, LinearLayout leftContainer, DoubleTapView doubleTapView, LinearLayout rightContainer, ImageView artwork, TextView duration) {
        super(bindingComponent, root, localFieldCount);
        this.trackTitle = trackTitle;
        this.itemRoot = itemRoot;
        this.leftContainer = leftContainer;
        this.doubleTapView = doubleTapView;
        this.rightContainer = rightContainer;
        this.artwork = artwork;
        this.duration = duration;
    }

    public abstract void setSong(Song Song);

}
