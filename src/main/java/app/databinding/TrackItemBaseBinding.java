/*
 * Abstract base for a track-row binding. It holds a Song and a NowPlayingViewModel as variables
 * and exposes the row's text views, cover, menu button, container and visualizer as final fields.
 * TrackItemBinding implements both setters: it binds the song's details and highlights the row
 * that matches the view model's current item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.Song;
import app.ui.viewmodels.NowPlayingViewModel;
import com.brarelio.pdfreader.androidapp.ui.widgets.MusicVisualizer;

public abstract class TrackItemBaseBinding extends ViewDataBinding {
    // variables
    public Song mTrack;
    /**
     * Source of the now-playing and player-state LiveData that TrackItemBinding observes.
     */
    public NowPlayingViewModel mViewModel;
    public final TextView titleView;
    public final TextView artistView;
    public final RelativeLayout itemLayout;
    public final ImageView coverView;
    public final ImageButton menuButton;
    public final TextView durationView;
    public final LinearLayout textContainer;
    public final TextView albumView;
    /**
     * Passed in from the subclass like the other views; TrackItemBinding locates it by resource
     * id.
     */
    public final MusicVisualizer visualizer;

    public TrackItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView artistView
        , RelativeLayout itemLayout
        , ImageView coverView
        , ImageButton menuButton
        , TextView durationView
        , LinearLayout textContainer
        , TextView albumView
        , MusicVisualizer visualizer
        ) {
        // Only stores the views; the subclass owns observing and rebinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.artistView = artistView;
        this.itemLayout = itemLayout;
        this.coverView = coverView;
        this.menuButton = menuButton;
        this.durationView = durationView;
        this.textContainer = textContainer;
        this.albumView = albumView;
        this.visualizer = visualizer;
    }

    public abstract void setViewModel(NowPlayingViewModel viewModel);

    public abstract void setTrack(Song track);
}
