/*
 * Base class for a song row binding. It holds the row's texts, album art, menu and selection
 * buttons, text container and visualizer. The row's song and the now-playing model are changed
 * through the two abstract setters.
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

public abstract class SongItemBaseBinding extends ViewDataBinding {
    public final ImageView albumArt;
    public final TextView artistText;
    public final TextView durationText;
    public final LinearLayout listViewTextContainer;
    public final ImageButton menuButton;
    /**
     * Assigned through setNowPlayingViewModel, which in SongItemBinding marks a dirty bit and
     * requests a rebind.
     */
    public NowPlayingViewModel nowPlayingModel;
    public final RelativeLayout rootLayout;
    public final ImageButton selected;
    /**
     * Assigned through setSelectedSong. A null value makes SongItemBinding clear the row's texts.
     */
    public Song selectedSong;
    public final TextView titleText;
    public final MusicVisualizer visualizer;

    public abstract void setNowPlayingViewModel(NowPlayingViewModel nowPlayingViewModel);

    public abstract void setSelectedSong(Song song);

    /**
     * SongItemBinding fills these from fixed slots of its bindings array, so the parameter order
     * must match its casts.
     */
    public SongItemBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView artistText, TextView titleText, RelativeLayout rootLayout, ImageView albumArt, ImageButton menuButton, LinearLayout listViewTextContainer, ImageButton selected, TextView durationText, MusicVisualizer visualizer) {
        super(bindingComponent, view, localFieldCount);
        this.artistText = artistText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.albumArt = albumArt;
        this.menuButton = menuButton;
        this.listViewTextContainer = listViewTextContainer;
        this.selected = selected;
        this.durationText = durationText;
        this.visualizer = visualizer;
    }
}
