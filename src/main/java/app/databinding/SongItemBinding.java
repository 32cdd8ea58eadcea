/*
 * Binds one Song row to a NowPlayingViewModel. The row shows the song's title, artist, duration
 * and art. It compares the song's id with the id of the now-playing item to highlight the row and
 * to pass the player state to the row's playing indicator. Bits 1 and 2 mark changes in the
 * song-info and player-state LiveData, bit 4 a new song, bit 8 a new model and bit 16 a full
 * invalidate. executeBindings updates each group of views only under its own mask.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.model2.PlayerState;
import app.model2.Podcast;
import app.model2.Song;
import app.ui.viewmodels.NowPlayingViewModel;
import common.util.ListUtils;

import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.widgets.MusicVisualizer;

public class SongItemBinding extends SongItemBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final TextView mboundView4;
    public final LinearLayout mboundView6;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 7 to 10 hold views found by id. Slots 0 to 6 hold the bound views.
        sparseIntArray.put(R.id.listViewTextContainer, 7);
        sViewsWithIds.put(R.id.visualizer, 8);
        sViewsWithIds.put(R.id.selected, 9);
        sViewsWithIds.put(R.id.item_menu, 10);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the song-info LiveData and slot 1 the player-state LiveData, as registered
            // in executeBindings.
            case 0:
                return onChangeNowPlayingModelSongInfo(fieldId);
            case 1:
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
        // Only fieldId 0 sets the bit. Returning true makes the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeNowPlayingModelPlayerState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Song song = this.selectedSong;
        NowPlayingViewModel nowPlayingViewModel = this.nowPlayingModel;
        // 31 covers all five bits. Any of them re-reads both LiveData values and recomputes
        // isCurrent and state.
        long anyDirty = dirtyFlags & 31;
        long albumId;
        String title;
        int state;
        boolean isCurrent;
        String artist;
        String duration;
        if (anyDirty != 0) {
            // Mask 20 is bit 4 or bit 16. With a null song the texts are cleared and art is loaded
            // for id 0.
            if ((dirtyFlags & 20) != 0 && song != null) {
                albumId = song.albumId;
                title = song.title;
                duration = ListUtils.formatDuration(song.duration);
                artist = song.artist;
            } else {
                artist = null;
                duration = null;
                albumId = 0L;
                title = null;
            }
            // A null song compares as id 0.
            long songId = song != null ? song.id : 0L;
            LiveData<Podcast> songInfo;
            LiveData<PlayerState> playerStateData;
            if (nowPlayingViewModel != null) {
                songInfo = nowPlayingViewModel.songInfo;
                playerStateData = nowPlayingViewModel.playerState;
            } else {
                songInfo = null;
                playerStateData = null;
            }
            // Both slots are re-registered on every pass, so swapping the model moves both
            // observers to its LiveData.
            updateLiveDataRegistration(0, songInfo);
            updateLiveDataRegistration(1, playerStateData);
            Podcast podcast;
            if (songInfo != null) {
                podcast = songInfo.getValue();
            } else {
                podcast = null;
            }
            PlayerState playerState;
            if (playerStateData != null) {
                playerState = playerStateData.getValue();
            } else {
                playerState = null;
            }
            // With no song and no current item, both ids are 0 and isCurrent comes out true.
            long currentId = podcast != null ? podcast.id : 0L;
            int currentState = playerState != null ? playerState.state : 0;
            // For example, a row for song 7 gives isCurrent true while item 7 is current and false
            // while item 9 is.
            boolean sameSong = currentId == songId;
            state = ViewDataBinding.safeUnbox(Integer.valueOf(currentState));
            isCurrent = ViewDataBinding.safeUnbox(Boolean.valueOf(sameSong));
        } else {
            state = 0;
            isCurrent = false;
            duration = null;
            artist = null;
            albumId = 0L;
            title = null;
        }
        // Text and art change only when the song is set or on invalidate, not on player updates.
        if ((20 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.artistText, artist);
            TextViewBindingAdapter.setText(this.titleText, title);
            ListUtils.loadAlbumArt(this.albumArt, albumId, false, false);
            TextViewBindingAdapter.setText(this.durationText, duration);
        }
        // 29 is every bit except 2, so a player-state change alone leaves the highlighting as it
        // was.
        if ((dirtyFlags & 29) != 0) {
            ListUtils.setHighlighted(this.artistText, isCurrent, false);
            ListUtils.setHighlighted(this.titleText, isCurrent, false);
            ListUtils.setHighlighted(this.mboundView4, isCurrent, false);
            ListUtils.setHighlighted(this.durationText, isCurrent, true);
        }
        // For example, a player-state emission gives flags 2. Then 2 & 20 and 2 & 29 are zero, so
        // only the playing indicator is updated.
        if (anyDirty != 0) {
            ListUtils.setPlayingState(this.mboundView6, isCurrent, state);
        }
    }

    @Override // app.databinding.SongItemBaseBinding
    public void setNowPlayingViewModel(NowPlayingViewModel nowPlayingViewModel) {
        this.nowPlayingModel = nowPlayingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override // app.databinding.SongItemBaseBinding
    public void setSelectedSong(Song song) {
        this.selectedSong = song;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Reports the change under id 15, the id setVariable maps to this setter.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public SongItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills an 11-slot array for the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    private SongItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observed fields match the two LiveData slots. The casts fix which array slot feeds
        // each base-class field.
        super(bindingComponent, view, 2, (TextView) bindings[5], (TextView) bindings[3], (RelativeLayout) bindings[0], (ImageView) bindings[1], (ImageButton) bindings[10], (LinearLayout) bindings[7], (ImageButton) bindings[9], (TextView) bindings[2], (MusicVisualizer) bindings[8]);
        this.mDirtyFlags = -1L;
        this.artistText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.albumArt.setTag(null);
        TextView textView = (TextView) bindings[4];
        this.mboundView4 = textView;
        textView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[6];
        this.mboundView6 = linearLayout;
        linearLayout.setTag(null);
        this.durationText.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 remains, and it passes every mask in executeBindings.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 20) {
            setNowPlayingViewModel((NowPlayingViewModel) variable);
        } else if (variableId == 15) {
            setSelectedSong((Song) variable);
        } else {
            return false;
        }
        return true;
    }
}
