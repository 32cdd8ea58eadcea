/*
 * Binds a PlaybackViewModel and a NowPlayingViewModel to the player screen. The setters and three
 * LiveData slots set bits in mDirtyFlags, and executeBindings takes those bits and updates only
 * the views they affect. Bits 1, 2 and 4 mark changes in the song info, the playing flag and the
 * player state. Bits 8 and 16 mark new playback and now-playing models, and bit 32 a full
 * invalidate. Song info drives the title, subtitle and album art, player state drives the
 * play/pause icon, and the playing flag drives the visibility of two buttons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.model2.Podcast;
import app.model2.PlayerState;
import app.ui.viewmodels.ExtraActionsSuspendKt;
import app.ui.viewmodels.NowPlayingViewModel;
import app.ui.viewmodels.PlaybackViewModel;
import app.scope.ScopeViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import common.util.ListUtils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.brarelio.pdfreader.androidapp.R;

public class PlayerBinding extends PlayerBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 7 to 15 hold views found by id. Slots 0 to 6 hold the views the layout binds
        // expressions to.
        sparseIntArray.put(R.id.nav_host_fragment, 7);
        sViewsWithIds.put(R.id.create_playList, 8);
        sViewsWithIds.put(R.id.add_song, 9);
        sViewsWithIds.put(R.id.bottom_controls, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.listViewTextContainer, 12);
        sViewsWithIds.put(R.id.extra_actions, 13);
        sViewsWithIds.put(R.id.play_container, 14);
        sViewsWithIds.put(com.davemorrissey.labs.subscaleview.R.id.progress_circular, 15);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is the
        // song info, 1 the playing flag and 2 the player state.
        switch (localFieldId) {
            case 0:
                return onChangeNowPlayingModelSongInfo(fieldId);
            case 1:
                return onChangePlaybackModelPlaying(fieldId);
            case 2:
                return onChangeNowPlayingModelPlayerState(fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final boolean onChangeNowPlayingModelSongInfo(int fieldId) {
        // Each of these handlers accepts only fieldId 0, the whole-value change a LiveData
        // reports. It sets its own bit, so executeBindings refreshes just the views that depend on
        // that source.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangePlaybackModelPlaying(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeNowPlayingModelPlayerState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under one lock keeps a change that lands mid-pass for the
        // next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlaybackViewModel playbackViewModel = this.mPlaybackModel;
        NowPlayingViewModel nowPlayingViewModel = this.mNowPlayingModel;
        // 42 is bits 2, 8 and 32: the playing flag changed, a new playback model was set, or a
        // full invalidate.
        long playingDirty = dirtyFlags & 42;
        boolean playing = false;
        if (playingDirty != 0) {
            LiveData playingData;
            if (playbackViewModel != null) {
                // Starts the view model's coroutine before its state is read.
                // (not when only the value changed, or the read would repeat for ever)
                if ((dirtyFlags & 40) != 0) {
                    ScopeViewModel.launch(playbackViewModel, null, null, (Function2<Object, Object, Object>) (scope, continuation) -> ExtraActionsSuspendKt.ExtraActionsSuspend(playbackViewModel, (Continuation<? super Unit>) continuation), 3, null);
                }
                // The playing flag is read from the model's extraActions LiveData.
                playingData = playbackViewModel.extraActions;
            } else {
                playingData = null;
            }
            // Points slot 1 at this LiveData, or clears it when there is no model. Later emissions
            // set bit 2 through onFieldChange.
            updateLiveDataRegistration(1, playingData);
            // A null or unset value becomes false.
            playing = ViewDataBinding.safeUnbox(playingData != null ? (Boolean) playingData.getValue() : null);
        }
        int state;
        String title;
        long albumId;
        String subtitle;
        // 53 is bits 1, 4, 16 and 32, the union of the song-info mask 49 and the player-state mask
        // 52.
        if ((53 & dirtyFlags) != 0) {
            // For example, a new song-info value alone gives flags 1. Then 1 & 49 is nonzero but 1
            // & 52 is zero, so the title, subtitle and art are rebuilt while the play icon is left
            // untouched.
            if ((dirtyFlags & 49) != 0) {
                LiveData<Podcast> songInfo = nowPlayingViewModel != null ? nowPlayingViewModel.songInfo : null;
                updateLiveDataRegistration(0, songInfo);
                Podcast podcast = songInfo != null ? songInfo.getValue() : null;
                if (podcast != null) {
                    title = podcast.title;
                    albumId = podcast.duration; // the session's album art id
                    subtitle = podcast.artist;
                } else {
                    // Without a song-info value the title and subtitle are cleared and art is
                    // loaded for id 0.
                    albumId = 0L;
                    subtitle = null;
                    title = null;
                }
            } else {
                albumId = 0L;
                subtitle = null;
                title = null;
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<PlayerState> playerStateData = nowPlayingViewModel != null ? nowPlayingViewModel.playerState : null;
                // Slot 2 follows the current model's playerState LiveData, and its emissions set
                // bit 4.
                updateLiveDataRegistration(2, playerStateData);
                PlayerState playerState = playerStateData != null ? playerStateData.getValue() : null;
                // A missing state counts as 0, which gives the play icon below.
                state = ViewDataBinding.safeUnbox(Integer.valueOf(playerState != null ? playerState.state : 0));
            } else {
                state = 0;
            }
        } else {
            albumId = 0L;
            subtitle = null;
            title = null;
            state = 0;
        }
        // The masks that apply values equal the masks that compute them, so the default nulls and
        // zeros from skipped branches never reach a view.
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, title);
            ListUtils.loadAlbumArt(this.imageAlbumArt, albumId, true, false);
            TextViewBindingAdapter.setText(this.textSubtitle, subtitle);
        }
        if ((52 & dirtyFlags) != 0) {
            ImageView playPause = this.playActionPlayPause;
            // State 3 shows the pause icon, any other state the play icon.
            playPause.setImageResource(state != 3 ? R.drawable.ic_play_new : R.drawable.ic_pause_new);
        }
        if (playingDirty != 0) {
            // Both buttons take the same playing value.
            ListUtils.setVisible(this.buttonBack, playing, false);
            ListUtils.setVisible(this.selectButton2, playing, false);
        }
        // Bit 32 is only set by invalidateAll, so the marquee is turned on once.
        if ((dirtyFlags & 32) != 0) {
            ListUtils.setMarquee(this.textSubtitle, true);
        }
    }

    @Override // app.databinding.PlayerBaseBinding
    public void setPlaybackViewModel(PlaybackViewModel playbackViewModel) {
        this.mPlaybackModel = playbackViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Reports the change under id 12, the id setVariable maps to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // app.databinding.PlayerBaseBinding
    public void setNowPlayingViewModel(NowPlayingViewModel nowPlayingViewModel) {
        this.mNowPlayingModel = nowPlayingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public PlayerBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 16-slot array, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    private PlayerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three observed fields, one per LiveData slot. The casts fix which array slot feeds each
        // base-class field.
        super(bindingComponent, view, 3, (ImageButton) bindings[9], (TextView) bindings[3], (CardView) bindings[10], (ImageButton) bindings[5], (RelativeLayout) bindings[11], (ImageButton) bindings[8], (RelativeLayout) bindings[13], (LinearLayout) bindings[12], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (FrameLayout) bindings[7], (ImageButton) bindings[6], (RelativeLayout) bindings[14], (ImageButton) bindings[4], (CircularProgressBar) bindings[15], (TextView) bindings[2]);
        // All bits set so a bind before invalidateAll still refreshes every view.
        this.mDirtyFlags = -1L;
        // Clears the binding tags on the seven bound views, slots 0 to 6, once they have been
        // found.
        this.textTitle.setTag(null);
        this.playActionPlayPause.setTag(null);
        this.rootLayout.setTag(null);
        this.imageAlbumArt.setTag(null);
        this.buttonBack.setTag(null);
        this.selectButton2.setTag(null);
        this.textSubtitle.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only bit 32. That bit passes every mask in executeBindings, so it also starts
            // the coroutine and switches on the marquee.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids that are not variables of this layout.
        if (variableId == 12) {
            setPlaybackViewModel((PlaybackViewModel) variable);
        } else if (variableId == 20) {
            setNowPlayingViewModel((NowPlayingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
