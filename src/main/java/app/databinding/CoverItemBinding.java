/*
 * Binds a Song to a square cover tile showing its artist, album art and formatted duration. Song
 * changes set bit 0 and a full invalidate sets bit 1. executeBindings refreshes text and art when
 * either bit is set. Sizing the tile from the screen width and marking views clickable and shown
 * happen only on a full invalidate, which the constructor triggers. The dirty bits are taken and
 * cleared under the object's lock, so setters on other threads are not lost.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.Song;
import common.util.ListUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.widgets.doubletap.DoubleTapView;

public class CoverItemBinding extends DoubleTapItemBinding {

    /**
     * Views found by resource id fill slots 5 to 7 of the eight-slot array; slots 0 to 4 come from
     * the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout mboundView0;

    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): null
    flag mapping end*/

    static {
        sViewsWithIds.put(R.id.cover_front, 5);
        sViewsWithIds.put(R.id.double_tap_view, 6);
        sViewsWithIds.put(R.id.info_container, 7);
    }

    public CoverItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CoverItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (DoubleTapView) bindings[6]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.trackTitle.setTag(null);
        this.itemRoot.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.artwork.setTag(null);
        this.duration.setTag(null);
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
        Song song = this.song;
        // Only invalidateAll sets bit 1, so a later setSong alone skips the sizing work below.
        long initialFlags = 2L & dirtyFlags;
        int screenWidthInt35;
        if (initialFlags != 0L) {
            // Uses the whole display's width, e.g. a 1080-pixel-wide screen gives 1080 - 35 = 1045
            // pixels per side.
            Resources system = Resources.getSystem();
            // read screenWidth - 35
            screenWidthInt35 = system.getDisplayMetrics().widthPixels - 35;
        } else {
            screenWidthInt35 = 0;
        }
        long songFlags = dirtyFlags & 3L;
        String songArtist = null;
        String songDuration;
        long songAlbumId;
        // A null song still reaches the update below, with a null artist, a null duration and
        // album id 0.
        if (songFlags != 0L && song != null) {
            songDuration = ListUtils.formatDuration(song.duration);
            songAlbumId = song.albumId;
            songArtist = song.artist;
        } else {
            songAlbumId = 0L;
            songDuration = null;
        }
        if (songFlags != 0L) {
            // The trackTitle view is given the song's artist.
            TextViewBindingAdapter.setText(this.trackTitle, songArtist);
            ListUtils.loadAlbumArt(this.artwork, songAlbumId, true, false);
            TextViewBindingAdapter.setText(this.duration, songDuration);
        }
        if (initialFlags != 0L) {
            ListUtils.setClickable(this.trackTitle, true);
            ListUtils.setShown(this.mboundView0, true);
            // Both the container and the artwork become squares with the computed side length.
            ListUtils.setSize(this.mboundView0, Integer.valueOf(screenWidthInt35), Integer.valueOf(screenWidthInt35), false);
            ListUtils.setSize(this.artwork, Integer.valueOf(screenWidthInt35), Integer.valueOf(screenWidthInt35), false);
            ListUtils.setClickable(this.duration, true);
        }
    }

    @Override
    public void setSong(Song song) {
        this.song = song;
        synchronized (this) {
            // Set under the lock so the bit is not lost if a pass is clearing the flags at the
            // same moment.
            mDirtyFlags |= 1L;
        }
        // Id 15 is the same id that setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no field change applies.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone also runs the song block, because that block's mask 3 includes it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 15 is rejected with false.
        if (variableId == 15) {
            setSong((Song) variable);
        } else {
            return false;
        }
        return true;
    }
}
