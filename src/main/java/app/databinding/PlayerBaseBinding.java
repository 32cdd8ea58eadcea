/*
 * Base class for the player screen binding. It holds the screen's controls, containers, album art,
 * title and subtitle views and progress bar as final fields. It also holds the playback and
 * now-playing view models, which are changed through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodels.NowPlayingViewModel;
import app.ui.viewmodels.PlaybackViewModel;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

public abstract class PlayerBaseBinding extends ViewDataBinding {
    public final ImageButton addSong;
    public final CardView bottomControls;
    public final ImageButton buttonBack;
    public final RelativeLayout container;
    public final ImageButton createPlayList;
    public final RelativeLayout extraActions;
    public final ImageView imageAlbumArt;
    public final LinearLayout listViewTextContainer;
    /**
     * These are meant to be assigned through the abstract setters. In PlayerBinding those setters
     * also mark a dirty bit and request a rebind, so writing the fields directly leaves the views
     * stale.
     */
    public NowPlayingViewModel mNowPlayingModel;
    public PlaybackViewModel mPlaybackModel;
    public final FrameLayout navHostFragment;
    public final ImageButton playActionPlayPause;
    public final RelativeLayout playContainer;
    public final ConstraintLayout rootLayout;
    /** The root layout (main_container), under the name the screens use. */
    public final ConstraintLayout mainContainer;
    public final ImageButton selectButton2;
    public final CircularProgressBar songProgress;
    public final TextView textSubtitle;
    public final TextView textTitle;

    public abstract void setNowPlayingViewModel(NowPlayingViewModel nowPlayingViewModel);

    public abstract void setPlaybackViewModel(PlaybackViewModel playbackViewModel);

    /**
     * PlayerBinding fills these from fixed slots of its bindings array. Reordering the parameters
     * therefore needs matching changes to the casts there. localFieldCount sets how many LiveData
     * slots the base class tracks.
     */
    public PlayerBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageButton addSong, TextView textTitle, CardView bottomControls, ImageButton playActionPlayPause, RelativeLayout container, ImageButton createPlayList, RelativeLayout extraActions, LinearLayout listViewTextContainer, ConstraintLayout rootLayout, ImageView imageAlbumArt, FrameLayout navHostFragment, ImageButton buttonBack, RelativeLayout playContainer, ImageButton selectButton2, CircularProgressBar songProgress, TextView textSubtitle) {
        super(bindingComponent, view, localFieldCount);
        this.addSong = addSong;
        this.textTitle = textTitle;
        this.bottomControls = bottomControls;
        this.playActionPlayPause = playActionPlayPause;
        this.container = container;
        this.createPlayList = createPlayList;
        this.extraActions = extraActions;
        this.listViewTextContainer = listViewTextContainer;
        this.rootLayout = rootLayout;
        // Both fields hold the same view, so either name reaches the same layout.
        this.mainContainer = rootLayout;
        this.imageAlbumArt = imageAlbumArt;
        this.navHostFragment = navHostFragment;
        this.buttonBack = buttonBack;
        this.playContainer = playContainer;
        this.selectButton2 = selectButton2;
        this.songProgress = songProgress;
        this.textSubtitle = textSubtitle;
    }
}
