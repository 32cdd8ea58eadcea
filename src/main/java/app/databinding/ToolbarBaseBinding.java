/*
 * Declares the toolbar views and four bound variables for a subclass to bind: a Track, a
 * MainViewModel, a track count and an AlbumViewModel. The views are fixed at construction. Each
 * variable sits in a public nullable field with an abstract setter; in ToolbarBinding2 that setter
 * marks a dirty bit and requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model2.Track;
import app.ui.viewmodels.AlbumViewModel;
import app.ui.viewmodels.MainViewModel;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Views are passed in the declared parameter order, and the subclass takes them from its
     * mapped binding array. Two ImageButtons in swapped positions would still compile but bind the
     * wrong views.
     */
    public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton, ConstraintLayout toolbar, ImageButton searchButton
        , ImageView iconView, LinearLayout menuLayout, ImageButton menuButton
        , ImageButton moreButton, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.searchButton = searchButton;
        this.iconView = iconView;
        this.menuLayout = menuLayout;
        this.menuButton = menuButton;
        this.moreButton = moreButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Named album but typed Track. ToolbarBinding2 reads its position, artist, title and id.
     */
    @Nullable
    public Track album;
    public abstract void setTrack(@Nullable Track album);

    @Nullable
    public MainViewModel artistViewModel;
    public abstract void setArtistViewModel(@Nullable MainViewModel artistViewModel);

    /**
     * Boxed so that null can be stored; ToolbarBinding2 unboxes null to 0 with safeUnbox.
     */
    @Nullable
    public Integer trackCount;
    public abstract void setTrackCount(@Nullable Integer trackCount);

    @Nullable
    public AlbumViewModel albumViewModel;
    public abstract void setAlbumViewModel(@Nullable AlbumViewModel albumViewModel);
}
