/*
 * Fills an album detail header with cover art looked up by the album's trackId, the title, the
 * artist, and a position line. The position line reads a localized "unknown" when the position is
 * 0. setAlbum sets bit 0 and invalidateAll sets bit 1. executeBindings copies and clears the bits
 * under the lock, reads the album once, and writes all four views whenever either bit is set. A
 * null album is treated like position 0, with no title, no artist and art id 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.Track;
import common.util.ListUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.davemorrissey.labs.subscaleview.R;

/**
 * Binds an album (a Track row) to its cover, title, artist and position text. Setters never set bits 0x4 and
 * 0x8; executeBindings sets them in its local copy to record which branch of position == 0 was
 * taken.
 */
public class DetailInfoBinding extends DetailBaseBinding {
    /**
     * Only the details container is found by resource id, in slot 5; slots 0 to 4 are the tagged
     * views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * The tagged root in slot 0, kept here because the base class has no field for it.
     */
    public final ConstraintLayout mboundView0;
    public final TextView nameView;
    public final TextView sizeView;
    public final TextView dateView;

    /* flag mapping
        flag 0 (0x1L): album
        flag 1 (0x2L): null
        flag 2 (0x4L): album.position != 0
        flag 3 (0x8L): album.position == 0
    flag mapping end*/

    static {
        sViewsWithIds.put(R.id.info, 5);
    }

    public DetailInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DetailInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[5]
            );
        this.coverView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.sizeView = (TextView) bindings[3];
        this.sizeView.setTag(null);
        this.dateView = (TextView) bindings[4];
        this.dateView.setTag(null);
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
        Track album = mAlbum;
        // Mask 3 is bits 0 and 1, the only bits that arrive from outside this method.
        long changedFlags = dirtyFlags & 3L;
        String albumTitle;
        int albumPosition;
        long albumAlbumId;
        String albumArtist;
        int albumPositionIntPositionUnknown;
        if (changedFlags != 0L) {
            if (album != null) {
                albumPosition = album.position;
                albumTitle = album.title;
                // The id passed to the art loader is the row's trackId.
                albumAlbumId = album.trackId;
                albumArtist = album.artist;
            } else {
                albumAlbumId = 0L;
                albumPosition = 0;
                albumArtist = null;
                albumTitle = null;
            }
            // read album.position == 0
            if (albumPosition == 0) {
                albumPositionIntPositionUnknown = 1;
            } else {
                albumPositionIntPositionUnknown = 0;
            }
            if (changedFlags != 0L) {
                if (albumPositionIntPositionUnknown != 0) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            albumAlbumId = 0L;
            albumPosition = 0;
            albumPositionIntPositionUnknown = 0;
            albumArtist = null;
            albumTitle = null;
        }
        // Bit 4 is set only for a non-zero position, so a position of 7 becomes "7" while 0 yields
        // null here.
        String stringValueOfAlbumPosition = (dirtyFlags & 4L) != 0L ? String.valueOf(albumPosition) : null;
        long albumFlags = dirtyFlags & 3L;
        // E.g. position 0 gives the "unknown" string resource, position 7 gives "7", and with
        // neither input bit set the result is null and no view is touched.
        String positionText = albumFlags != 0L
                ? albumPositionIntPositionUnknown != 0
                        ? dateView.getResources().getString(com.brarelio.pdfreader.androidapp.R.string.unknown)
                        : stringValueOfAlbumPosition
                : null;
        if (albumFlags != 0L) {
            // All four views are rewritten together; changes are not tracked per field.
            ListUtils.loadAlbumArt(this.coverView, albumAlbumId, false, false);
            TextViewBindingAdapter.setText(this.nameView, albumTitle);
            TextViewBindingAdapter.setText(this.sizeView, albumArtist);
            TextViewBindingAdapter.setText(this.dateView, positionText);
        }
    }

    @Override
    public void setAlbum(Track album) {
        this.mAlbum = album;
        synchronized (this) {
            // Set under the lock so a concurrent pass cannot clear it unseen.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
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
            // Bit 1 alone passes the mask 3 test, so a full rebind shows the current album or the
            // null-album defaults.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 matches the id that setAlbum announces; others return false.
        if (variableId == 1) {
            setAlbum((Track) variable);
        } else {
            return false;
        }
        return true;
    }
}
