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
 * Abstract holder for the player controls layout. The subclass supplies the view references and
 * the two view model setters.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {

    @NonNull
    public final TextView counterText;
    @NonNull
    public final ImageButton previousButton;
    @NonNull
    public final ImageButton favoriteButton;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout seekPanel;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final LinearLayout controlsRow;
    @NonNull
    public final TextView positionText;
    @NonNull
    public final LinearLayout shuffleRow;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout sideRow;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton stopButton;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final ImageButton rewindButton;
    @NonNull
    public final ImageButton volumeButton;
    @NonNull
    public final AudioWaveView waveView;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final ImageButton forwardButton;
    @NonNull
    public final DiscreteScrollView scrollView;
    @NonNull
    public final TextView repeatText;
    @NonNull
    public final ConstraintLayout infoPanel;
    @NonNull
    public final View divider;

    /**
     * Views must be passed in the same order as the fields; several share a type, so swapping two
     * of them would still compile.
     */
    public PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView counterText, ImageButton previousButton, ImageButton favoriteButton
        , ConstraintLayout footerLayout, ConstraintLayout seekPanel, TextView timeText
        , TextView durationText, LinearLayout controlsRow, TextView positionText
        , LinearLayout shuffleRow, RelativeLayout headerLayout, TextView subtitleText
        , LinearLayout sideRow, ImageButton playButton, ImageButton nextButton
        , ImageButton stopButton, LinearLayout leftPanel, ImageButton rewindButton
        , ImageButton volumeButton, AudioWaveView waveView, ImageButton moreButton
        , ImageButton forwardButton, DiscreteScrollView scrollView, TextView repeatText
        , ConstraintLayout infoPanel, View divider) {
        // _localFieldCount is the number of observable fields that the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.counterText = counterText;
        this.previousButton = previousButton;
        this.favoriteButton = favoriteButton;
        this.footerLayout = footerLayout;
        this.seekPanel = seekPanel;
        this.timeText = timeText;
        this.durationText = durationText;
        this.controlsRow = controlsRow;
        this.positionText = positionText;
        this.shuffleRow = shuffleRow;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.sideRow = sideRow;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.stopButton = stopButton;
        this.leftPanel = leftPanel;
        this.rewindButton = rewindButton;
        this.volumeButton = volumeButton;
        this.waveView = waveView;
        this.moreButton = moreButton;
        this.forwardButton = forwardButton;
        this.scrollView = scrollView;
        this.repeatText = repeatText;
        this.infoPanel = infoPanel;
        this.divider = divider;
    }

    /**
     * Exposed so that subclasses can read it while binding; setQueueViewModel is expected to
     * assign it and request a rebind.
     */
    @Nullable
    public PlaybackViewModel queueViewModel;
    public abstract void setQueueViewModel(@Nullable PlaybackViewModel queueViewModel);

    /**
     * Its setter is expected to follow the same rule as setQueueViewModel: store the value, then
     * request a rebind.
     */
    @Nullable
    public NowPlayingViewModel playerViewModel;
    public abstract void setPlayerViewModel(@Nullable NowPlayingViewModel playerViewModel);
}
