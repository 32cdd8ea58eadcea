/*
 * Base class for the album header binding. It holds the header's buttons and text views as final
 * fields. It also holds the album and view-model variables as plain fields, which are changed
 * through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.Playlist;
import app.ui.viewmodels.MainViewModel;

public abstract class AlbumHeaderBaseBinding extends ViewDataBinding {
    public Playlist mAlbum;
    public MainViewModel mAlbumViewModel;
    public final ImageButton addEditButton;
    public final TextView albumCountText;
    public final LinearLayout albumLayoutText;
    public final ImageButton leftButton;
    public final ImageButton menuButton;
    public final ImageButton searchButton;

    public abstract void setAlbum(Playlist playlist);

    public abstract void setAlbumViewModel(MainViewModel mainViewModel);

    /**
     * The views arrive in the order AlbumHeaderBinding casts them from its bindings array, not in
     * field order. localFieldCount is the number of observed-field slots the base class keeps.
     */
    public AlbumHeaderBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageButton addEditButton, ImageButton leftButton, LinearLayout albumLayoutText, ImageButton menuButton, ImageButton searchButton, TextView albumCountText) {
        super(bindingComponent, view, localFieldCount);
        this.addEditButton = addEditButton;
        this.leftButton = leftButton;
        this.albumLayoutText = albumLayoutText;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.albumCountText = albumCountText;
    }
}
