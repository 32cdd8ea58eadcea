/*
 * Declares a cover-less song row's views and its two variables, the track and the now-playing view
 * model, and leaves their setters to a subclass. The getters read the stored fields directly, so
 * they return what the last setter stored even before a rebind has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.Song;
import app.ui.viewmodels.NowPlayingViewModel;

import com.brarelio.pdfreader.androidapp.ui.widgets.MusicVisualizer;

/** Base of a song row without cover art (song_item_no_cover); the twin of TrackItemBaseBinding. */
public abstract class SongItemNoCoverBinding extends ViewDataBinding {
    public Song mTrack;
    public NowPlayingViewModel mViewModel;
    public final TextView titleView;
    public final TextView artistView;
    public final RelativeLayout itemLayout;
    public final ImageButton menuButton;
    public final TextView durationView;
    public final LinearLayout textContainer;
    /**
     * The subclass shows this view only on the row of the song now playing.
     */
    public final MusicVisualizer visualizer;

    /**
     * The argument order differs from the layout's slot order; the subclass maps the slots onto
     * these parameters.
     */
    public SongItemNoCoverBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView artistView, RelativeLayout itemLayout, ImageButton menuButton, TextView durationView, LinearLayout textContainer, MusicVisualizer visualizer) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.artistView = artistView;
        this.itemLayout = itemLayout;
        this.menuButton = menuButton;
        this.durationView = durationView;
        this.textContainer = textContainer;
        this.visualizer = visualizer;
    }

    public Song getTrack() {
        return mTrack;
    }

    public NowPlayingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass stores the model, requests a rebind and observes the model's songInfo to work
     * out which row is current.
     */
    public abstract void setViewModel(NowPlayingViewModel viewModel);

    public abstract void setTrack(Song track);
}
