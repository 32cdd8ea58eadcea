/*
 * Declares the view references of a player controls layout and two view model variables, and
 * leaves all binding logic to a subclass. The subclass maps the layout and passes each view to the
 * constructor in parameter order. It also implements setQueueViewModel and setPlayerViewModel,
 * which are the setters for the two public view model fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import rm.com.audiowave.AudioWaveView;

import app.ui.viewmodels.NowPlayingViewModel;
import app.ui.viewmodels.PlaybackViewModel;

/**
 * Abstract holder for the player controls layout (fragment_song_detail). The subclass supplies the
 * view references and the two view model setters; the names follow what PlayerBinding2 binds and
 * the layout ids.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {

    @NonNull
    public final TextView artistText;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ConstraintLayout buttonContainer;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView remainingTimeText;
    @NonNull
    public final LinearLayout descriptionContainer;
    @NonNull
    public final TextView queuePositionText;
    @NonNull
    public final LinearLayout playbackInfoContainer;
    @NonNull
    public final RelativeLayout infoContainer;
    @NonNull
    public final TextView lyricsText;
    @NonNull
    public final LinearLayout lyricsContainer;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton favoriteButton;
    @NonNull
    public final LinearLayout playContainer;
    @NonNull
    public final ImageButton previousButton;
    @NonNull
    public final ImageButton shuffleButton;
    @NonNull
    public final AudioWaveView waveformView;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ImageButton repeatButton;
    /**
     * A RecyclerView subclass from the discretescrollview library that scrolls item by item.
     */
    @NonNull
    public final DiscreteScrollView songList;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ConstraintLayout toolbar;
    /**
     * Typed as a plain View, so the layout may use any view class for it.
     */
    @NonNull
    public final View castIndicator;

    /**
     * Parameter order must match the assignments below. Swapping two views of the same type, such
     * as two ImageButtons or two TextViews, still compiles but stores the wrong view in each
     * field.
     */
    public PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView artistText, ImageButton playButton, ImageButton backButton
        , ConstraintLayout buttonContainer, ConstraintLayout controlsLayout, TextView currentTimeText
        , TextView remainingTimeText, LinearLayout descriptionContainer, TextView queuePositionText
        , LinearLayout playbackInfoContainer, RelativeLayout infoContainer, TextView lyricsText
        , LinearLayout lyricsContainer, ImageButton menuButton, ImageButton nextButton
        , ImageButton favoriteButton, LinearLayout playContainer, ImageButton previousButton
        , ImageButton shuffleButton, AudioWaveView waveformView, ImageButton shareButton
        , ImageButton repeatButton, DiscreteScrollView songList, TextView descriptionText
        , ConstraintLayout toolbar, View castIndicator) {
        // _localFieldCount tells the library how many observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.artistText = artistText;
        this.playButton = playButton;
        this.backButton = backButton;
        this.buttonContainer = buttonContainer;
        this.controlsLayout = controlsLayout;
        this.currentTimeText = currentTimeText;
        this.remainingTimeText = remainingTimeText;
        this.descriptionContainer = descriptionContainer;
        this.queuePositionText = queuePositionText;
        this.playbackInfoContainer = playbackInfoContainer;
        this.infoContainer = infoContainer;
        this.lyricsText = lyricsText;
        this.lyricsContainer = lyricsContainer;
        this.menuButton = menuButton;
        this.nextButton = nextButton;
        this.favoriteButton = favoriteButton;
        this.playContainer = playContainer;
        this.previousButton = previousButton;
        this.shuffleButton = shuffleButton;
        this.waveformView = waveformView;
        this.shareButton = shareButton;
        this.repeatButton = repeatButton;
        this.songList = songList;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
        this.castIndicator = castIndicator;
    }

    /**
     * Holds whatever setQueueViewModel last received; it stays null until that setter runs.
     */
    @Nullable
    public PlaybackViewModel queueViewModel;
    public abstract void setQueueViewModel(@Nullable PlaybackViewModel queueViewModel);

    /**
     * Holds whatever setPlayerViewModel last received, independently of the queue model.
     */
    @Nullable
    public NowPlayingViewModel playerViewModel;
    public abstract void setPlayerViewModel(@Nullable NowPlayingViewModel playerViewModel);
}
