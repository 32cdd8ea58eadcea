/*
 * Abstract base that holds the album variable and the cover and details views for a detail header;
 * subclasses decide how setAlbum turns the album into view state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.model2.Track;

public abstract class DetailBaseBinding extends ViewDataBinding {
    // variables
    public Track mAlbum;
    public final ImageView coverView;
    public final LinearLayout detailsContainer;

    /**
     * Only stores the views that the subclass located, so callers can reach them by name.
     */
    public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverView
        , LinearLayout detailsContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.detailsContainer = detailsContainer;
    }

    public abstract void setAlbum(Track album);
}
