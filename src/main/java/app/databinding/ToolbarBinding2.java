/*
 * Fills a toolbar from several inputs: a Track, a favourite LiveData from a MainViewModel, a
 * trackCount formatted with ListUtils.formatDuration, and an album's song LiveData from an
 * AlbumViewModel. Each setter and each observed LiveData change ORs its own bit into mDirtyFlags.
 * executeBindings takes the bits and uses masks, so a view is rewritten only when an input it
 * reads changed. Two LiveData slots are observed, 0 for the album songs and 1 for the favourite
 * state. Each is fetched again only when the track, its view model or a full refresh is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.brarelio.pdfreader.androidapp.R;

import app.media.TrackFileReader;
import app.model2.Song;
import app.model2.Track;
import app.ui.viewmodels.AlbumViewModel;
import app.ui.viewmodels.MainViewModel;
import app.scope.ScopeViewModel;
import common.util.ListUtils;

import java.util.List;

/**
 * Toolbar binding that shows track details, a position and duration summary, favourite state,
 * and subtitle visibility based on the songs in the album.
 */
public class ToolbarBinding2 extends ToolbarBaseBinding {

    /**
     * Slots 7 to 11 carry no bound values and are found by view id. Slots 1 to 6 are the tagged
     * views that executeBindings writes.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.search, 9);
        sViewsWithIds.put(R.id.menu, 10);
        sViewsWithIds.put(com.davemorrissey.labs.subscaleview.R.id.info, 11);
    }
    // views
    public final ConstraintLayout mboundView0;
    public final TextView mboundView3;
    public final TextView mboundView5;

    /**
     * Input bits: 0x1 songs LiveData changed, 0x2 favourite LiveData changed, 0x4 MainViewModel
     * set, 0x8 track set, 0x10 trackCount set, 0x20 AlbumViewModel set, 0x40 full refresh.
     * executeBindings also adds 0x80 (position non-zero) or 0x100 (position zero) to its local
     * copy.
     */
    public long mDirtyFlags = -1L;

    public ToolbarBinding2(DataBindingComponent c, View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 12, null, sViewsWithIds));
    }

    private ToolbarBinding2(DataBindingComponent c, View root, Object[] bindings) {
        // 2 local fields: slot 0 is the album songs LiveData and slot 1 is the active LiveData.
        // The back and search ids are in slots 8 and 9; slot 1 is the bound favourite button.
        super(c, root, 2, (ImageButton) bindings[8],
            (ConstraintLayout) bindings[7], (ImageButton) bindings[9], (ImageView) bindings[2]
            , (LinearLayout) bindings[11], (ImageButton) bindings[10],
            (ImageButton) bindings[1], (TextView) bindings[4], (TextView) bindings[6]);
        // Removes the binding tags from the views this class writes, once mapping has used them.
        moreButton.setTag(null);
        iconView.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues the first pass with every view written.
        invalidateAll();
    }

    @Override
    @SuppressWarnings("boxing")
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step keeps any bit set during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MainViewModel artistViewModel = this.artistViewModel;
        Track album = this.album;
        Integer trackCount = this.trackCount;
        AlbumViewModel albumViewModel = this.albumViewModel;
        LiveData<Boolean> artistViewModelActive = null;
        int albumPosition;
        boolean albumPositionBoolean;
        String albumSummary = null;
        boolean booleanBackButton;
        String albumArtist;
        String albumTitle;
        long albumId;

        // 0x7f covers every input bit. When none is set, all derived values fall back to null, 0
        // or false.
        if ((dirtyFlags & 0x7fL) != 0L) {

            // 0x58 means track set, trackCount set or full refresh: the inputs of the position and
            // duration summary.
            if ((dirtyFlags & 0x58L) != 0L) {

                if (album != null) {
                    // read album.position
                    albumPosition = album.position;
                } else {
                    albumPosition = 0;
                }

                // read album.position == 0
                albumPositionBoolean = albumPosition == 0;
                if ((dirtyFlags & 0x58L) != 0) {
                    // Position 0 selects 0x100 and the unknown label. Any other position selects
                    // 0x80, which later allows positionText to be built.
                    if (albumPositionBoolean) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                albumPosition = 0;
                albumPositionBoolean = false;
            }
            // 0x48 means track set or full refresh. A null track leaves artist and title null,
            // which clears both texts.
            if ((dirtyFlags & 0x48L) != 0L && album != null) {
                // read album.artist
                albumArtist = album.artist;
                // read album.title
                albumTitle = album.title;
            } else {
                albumArtist = null;
                albumTitle = null;
            }
            // 0x6f holds every bit whose work needs album.id. The masks 0x4e, 0x48 and 0x69 used
            // later all lie inside it, so albumId is set whenever they read it; a null track gives
            // id 0.
            if ((dirtyFlags & 0x6fL) != 0L) {

                if (album != null) {
                    // read album.id
                    albumId = album.id;
                } else {
                    albumId = 0L;
                }

                // 0x4e means favourite LiveData changed, MainViewModel set, track set or full
                // refresh.
                if ((dirtyFlags & 0x4eL) != 0L) {
                    if (artistViewModel != null) {
                        // Looks the favorite state up again when the track or the model changes.
                        // read artistViewModel.isFavorite(album.id); a change of its value alone keeps the same LiveData
                        artistViewModelActive = (dirtyFlags & 0x4cL) != 0L ? artistViewModel.isFavorite(albumId) : (LiveData<Boolean>) getObservedField(1);
                    }
                    // Slot 1 now observes the favourite LiveData for this id. A null model passes
                    // null and stops observing.
                    updateLiveDataRegistration(1, artistViewModelActive);

                    // read artistViewModel.active.getValue()
                    booleanBackButton = ViewDataBinding.safeUnbox(artistViewModelActive != null ? artistViewModelActive.getValue() : null);
                } else {
                    booleanBackButton = false;
                }
            } else {
                albumId = 0L;
                booleanBackButton = false;
            }
        } else {
            albumId = 0L;
            albumArtist = null;
            albumTitle = null;
            booleanBackButton = false;
            albumPosition = 0;
            albumPositionBoolean = false;
        }

        String durationText;
        if ((dirtyFlags & 0x58L) != 0L) {
            // read ListUtils.formatDuration(trackCount)
            long duration = ViewDataBinding.safeUnbox(trackCount);
            durationText = ListUtils.formatDuration(duration);
        } else {
            durationText = null;
        }

        int songsVisibility;
        // 0x69 means songs LiveData changed, AlbumViewModel set, track set or full refresh.
        if ((dirtyFlags & 0x69L) != 0L) {
            LiveData<List<Song>> albumSongs;
            if (albumViewModel != null) {
                // read albumViewModel.getSongs(album.id)
                albumSongs = (dirtyFlags & 0x68L) != 0L ? albumViewModel.getSongsByAlbum(albumId) : (LiveData<List<Song>>) getObservedField(0);
            } else {
                albumSongs = null;
            }
            // Moves the slot 0 observer to this LiveData; null stops observing.
            updateLiveDataRegistration(0, albumSongs);

            List<Song> albumSongsValue;
            if (albumSongs != null) {
                albumSongsValue = albumSongs.getValue();
            } else {
                albumSongsValue = null;
            }

            // read albumViewModel.getSongs(album.id).getValue().size() > 0
            boolean hasSongs = (albumSongsValue != null ? albumSongsValue.size() : 0) > 0;
            if ((dirtyFlags & 0x69L) != 0L) {
                if (hasSongs) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }

            // read ... size() > 0 ? View.GONE : View.VISIBLE
            songsVisibility = hasSongs ? 8 : 0;
        } else {
            songsVisibility = 0;
        }

        // read String.valueOf(album.position)
        String positionText = (dirtyFlags & 0x80L) != 0L ? String.valueOf(albumPosition) : null;

        // Worked case: position 3 sets 0x80 and positionText "3". The summary is then "3", a
        // space, the separator string, a space and the formatted duration. Position 0 or a null
        // track puts the unknown string in place of the number.
        if ((dirtyFlags & 0x58L) != 0L) {
            // read (album.position == 0 ? @string/unknown : album.position) + " " + @string/separator + " " + duration
            albumSummary = (albumPositionBoolean ? mboundView5.getResources().getString(R.string.unknown) : positionText)
                    + " " + mboundView5.getResources().getString(R.string.separator) + " " + durationText;
        }
        if ((dirtyFlags & 0x4eL) != 0L) {
            // moreButton shows the favourite state, re-applied whenever any favourite input
            // changes.
            ListUtils.setActive(this.moreButton, booleanBackButton);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            // album.id, not the position, keys the artwork; a null track loads with id 0.
            ListUtils.loadAlbumArt(this.iconView, albumId, true, false);
            TextViewBindingAdapter.setText(this.mboundView3, albumArtist);
            TextViewBindingAdapter.setText(this.titleText, albumTitle);
        }
        if ((dirtyFlags & 0x58L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, albumSummary);
        }
        if ((dirtyFlags & 0x69L) != 0L) {
            // The subtitle is VISIBLE (0) only while the album has no songs; one or more songs
            // give GONE (8).
            this.subtitleText.setVisibility(songsVisibility);
        }
    }

    @Override
    public void setArtistViewModel(@Nullable MainViewModel artistViewModel) {
        this.artistViewModel = artistViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Each setter notifies the same id that setVariable maps to it: 9 here, 1 for the track,
        // 18 for the count and 20 for the album model.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTrack(@Nullable Track album) {
        this.album = album;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the album songs LiveData and slot 1 the favourite one, matching the two
        // updateLiveDataRegistration calls.
        switch (localFieldId) {
            case 0 :
                LiveData<?> albumSongs = (LiveData<?>) object;
                return onChangeArtistViewModelSongs(fieldId);
            case 1 :
                LiveData<?> artistViewModelActive = (LiveData<?>) object;
                return onChangeArtistViewModelArtist(fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 refreshes only the subtitle visibility and reuses the same LiveData.
     */
    public final boolean onChangeArtistViewModelSongs(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 re-reads only the favourite value; isFavorite is not called again.
     */
    public final boolean onChangeArtistViewModelArtist(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTrackCount(@Nullable Integer trackCount) {
        this.trackCount = trackCount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so earlier bits are dropped. 0x40 alone is in every mask,
            // so no view is skipped.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setAlbumViewModel(@Nullable AlbumViewModel albumViewModel) {
        this.albumViewModel = albumViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 9, 1, 18 or 20 returns false without storing anything.
        if (variableId == 9) {
            setArtistViewModel((MainViewModel) variable);
        } else if (variableId == 1) {
            setTrack((Track) variable);
        } else if (variableId == 18) {
            setTrackCount((Integer) variable);
        } else if (variableId == 20) {
            setAlbumViewModel((AlbumViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
