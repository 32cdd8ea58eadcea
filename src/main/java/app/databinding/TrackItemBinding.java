/*
 * Binds a Song row and marks it when it is the item now playing. Track fields (title, artist, art,
 * formatted duration) come from setTrack. The view model supplies two LiveData fields, songInfo
 * and playerState, observed in slots 0 and 1. Setters, LiveData changes and invalidateAll each set
 * their own bit in mDirtyFlags. executeBindings takes and clears the bits under the lock,
 * re-registers both LiveData and compares the current item's id with the track's id. It then
 * updates only the groups of views whose masks match the set bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model2.PlayerState;
import app.model2.Podcast;
import app.model2.Song;
import common.util.ListUtils;
import app.ui.viewmodels.NowPlayingViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.widgets.MusicVisualizer;

public class TrackItemBinding extends TrackItemBaseBinding {
    /**
     * textContainer, the visualizer and the menu button are found by resource id in slots 7 to 9;
     * slots 0 to 6 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * The tagged container in slot 6 that receives the playing state.
     */
    public final LinearLayout menuContainer;

    /* flag mapping
        flag 0 (0x1L): viewModel.currentPodcast
        flag 1 (0x2L): viewModel.playerState
        flag 2 (0x4L): track
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    static {
        sViewsWithIds.put(R.id.textViewContainer, 7);
        sViewsWithIds.put(R.id.visualizer, 8);
        sViewsWithIds.put(R.id.item_menu, 9);
    }

    public TrackItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private TrackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: songInfo in slot 0 and playerState in slot 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageButton) bindings[9]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[2]
            , (MusicVisualizer) bindings[8]
            );
        this.titleView.setTag(null);
        this.artistView.setTag(null);
        this.itemLayout.setTag(null);
        this.coverView.setTag(null);
        this.menuContainer = (LinearLayout) bindings[6];
        this.menuContainer.setTag(null);
        this.durationView.setTag(null);
        this.albumView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Song track = mTrack;
        NowPlayingViewModel viewModel = mViewModel;
        // Mask 0x1f covers all five bits, so any input enters the shared computation.
        long changedFlags = 0x1fL & dirtyFlags;
        long trackAlbumId;
        String trackArtist;
        int viewModelPlaybackQueueIntVisibilitySHOW0;
        boolean viewModelNowPlayingCurrentPodcastAIntNull0Boolean;
        String trackTitle;
        String trackDuration;
        if (changedFlags != 0L) {
            // Mask 0x14 means the track (0x4) or a full invalidate (0x10); a view model or
            // LiveData change alone leaves the track's text and art untouched.
            if ((dirtyFlags & 0x14L) != 0L && track != null) {
                trackAlbumId = track.albumId;
                trackArtist = track.artist;
                trackDuration = ListUtils.formatDuration(track.duration);
                trackTitle = track.title;
            } else {
                trackTitle = null;
                trackDuration = null;
                trackAlbumId = 0L;
                trackArtist = null;
            }
            // The track id is read on every pass because the comparison below needs it whatever
            // changed.
            long trackId = track != null ? track.id : 0L;
            LiveData<Podcast> viewModelNowPlaying;
            LiveData<PlayerState> viewModelPlaybackQueue;
            // The LiveData fields are read from the view model on every pass, not cached between
            // passes.
            if (viewModel != null) {
                viewModelNowPlaying = viewModel.songInfo;
                viewModelPlaybackQueue = viewModel.playerState;
            } else {
                viewModelNowPlaying = null;
                viewModelPlaybackQueue = null;
            }
            // Re-registers slots 0 and 1; a null view model clears both.
            updateLiveDataRegistration(0, viewModelNowPlaying);
            updateLiveDataRegistration(1, viewModelPlaybackQueue);
            Podcast viewModelNowPlayingValue;
            if (viewModelNowPlaying != null) {
                viewModelNowPlayingValue = viewModelNowPlaying.getValue();
            } else {
                viewModelNowPlayingValue = null;
            }
            PlayerState viewModelPlaybackQueueValue;
            if (viewModelPlaybackQueue != null) {
                viewModelPlaybackQueueValue = viewModelPlaybackQueue.getValue();
            } else {
                viewModelPlaybackQueueValue = null;
            }
            // Missing values fall back to 0: no current item gives id 0, and a null track gives
            // trackId 0.
            long viewModelNowPlayingCurrentPodcastA = viewModelNowPlayingValue != null ? viewModelNowPlayingValue.id : 0L;
            // State 0 is used when no player state value exists.
            int playbackState = viewModelPlaybackQueueValue != null ? viewModelPlaybackQueueValue.state : 0;
            // the item is the one currently playing
            boolean isCurrent = viewModelNowPlayingCurrentPodcastA == trackId;
            // safeUnbox of a freshly boxed value returns that same value.
            viewModelPlaybackQueueIntVisibilitySHOW0 = ViewDataBinding.safeUnbox(Integer.valueOf(playbackState));
            viewModelNowPlayingCurrentPodcastAIntNull0Boolean = ViewDataBinding.safeUnbox(Boolean.valueOf(isCurrent));
        } else {
            viewModelPlaybackQueueIntVisibilitySHOW0 = 0;
            viewModelNowPlayingCurrentPodcastAIntNull0Boolean = false;
            trackDuration = null;
            trackTitle = null;
            trackAlbumId = 0L;
            trackArtist = null;
        }
        // E.g. setTrack gives 0x4, and 0x4 & 0x14 is non-zero, so the text and art are rewritten.
        if ((0x14L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, trackTitle);
            TextViewBindingAdapter.setText(this.artistView, trackArtist);
            ListUtils.loadAlbumArt(this.coverView, trackAlbumId, false, false);
            // albumView is given the formatted duration.
            ListUtils.setTextOrHide(this.albumView, trackDuration);
        }
        // Mask 0x1d omits bit 1: a player-state change alone (0x2 & 0x1d = 0) skips these calls,
        // since it cannot change which row matches.
        if ((dirtyFlags & 0x1dL) != 0L) {
            ListUtils.setHighlighted(this.titleView, viewModelNowPlayingCurrentPodcastAIntNull0Boolean, false);
            ListUtils.setHighlighted(this.artistView, viewModelNowPlayingCurrentPodcastAIntNull0Boolean, false);
            ListUtils.setHighlighted(this.durationView, viewModelNowPlayingCurrentPodcastAIntNull0Boolean, false);
            // Only the album view passes true as the last argument.
            ListUtils.setHighlighted(this.albumView, viewModelNowPlayingCurrentPodcastAIntNull0Boolean, true);
        }
        if (changedFlags != 0L) {
            // Runs on any change, including a player-state change alone, so the container follows
            // both the match and the playback state.
            ListUtils.setPlayingState(this.menuContainer, viewModelNowPlayingCurrentPodcastAIntNull0Boolean, viewModelPlaybackQueueIntVisibilitySHOW0);
        }
    }

    @Override
    public void setViewModel(NowPlayingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 passes the 0x1d mask, so a new view model re-highlights the row but leaves the
            // track text alone.
            mDirtyFlags |= 8L;
        }
        // Ids 20 and 15 match the ids that setVariable dispatches.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setTrack(Song track) {
        mTrack = track;
        synchronized (this) {
            // Bit 2 passes every mask, so a new track redoes text, art, highlight and playing
            // state.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is playerState and slot 0 is the current item; any other slot is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData data = (LiveData) object;
            return onChangeViewModelPlayerState(fieldId);
        }
        LiveData data = (LiveData) object;
        return onChangeViewModelCurrentPodcast(fieldId);
    }

    public final boolean onChangeViewModelCurrentPodcast(int fieldId) {
        // Only fieldId 0 marks bit 0; returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public final boolean onChangeViewModelPlayerState(int fieldId) {
        // Only fieldId 0 marks bit 1, which reaches just the playing-state call.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes every mask in executeBindings (0x1f, 0x14, 0x1d), so the whole row is
            // rebound.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 20 or 15 is rejected with false.
        if (variableId == 20) {
            setViewModel((NowPlayingViewModel) variable);
        } else if (variableId == 15) {
            setTrack((Song) variable);
        } else {
            return false;
        }
        return true;
    }
}
