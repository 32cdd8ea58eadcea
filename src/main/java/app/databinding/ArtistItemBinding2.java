/*
 * Fills an artist cell from its Playlist row each time the data binding runtime runs
 * executeBindings. setItem, or setVariable with id 9, stores the row, sets the item bit and
 * requests a rebind. executeBindings takes and clears the pending bits under the lock and, if
 * either bit was set, writes the name, a plural song-count line and the cover.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brarelio.pdfreader.androidapp.R;

import app.model2.Playlist;
import common.util.ListUtils;

/**
 * Binds artist_item: the name and the song count of the artist; the cover is looked up by the
 * artist's id. Bit 0x1 is the item, 0x2 a full rebind.
 */
public class ArtistItemBinding2 extends ArtistItemBinding {
    /**
     * Maps the container's id to slot 4 of the bindings array; the other slots come from the
     * layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 4);
    }
    /**
     * -1 until the constructor's invalidateAll sets it to 0x2; any non-zero value counts as a
     * pending bind.
     */
    public long mDirtyFlags = -1L;

    public ArtistItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots, in the indices the private constructor casts: root, cover, title, subtitle
        // and container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ArtistItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (LinearLayout) bindings[4],
                (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Removes the tags the layout left for binding lookup, so these views' tags are free for
        // other use.
        this.item.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so a cell with no item shows an empty title, a count of 0 and
        // the cover for id 0.
        invalidateAll();
    }

    @Override
    public void setItem(Playlist item) {
        this.mItem = item;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings reads it under, so a change
            // made during a bind is not lost and triggers another pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            // Any other id is refused with false; a value that is not a Playlist fails the cast.
            setItem((Playlist) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Playlist item = mItem;
        String name = null;
        long id = 0L;
        int songCount = 0;
        // Both bits lead to the same full refresh; a null item leaves name null, id 0 and
        // songCount 0.
        if ((dirtyFlags & 3L) != 0L && item != null) {
            name = item.name;
            id = item.playlistId;
            songCount = item.songCount;
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, name);
            // songCount both picks the plural form and supplies the number shown, so 1 takes the
            // singular form and 12 the plural.
            TextViewBindingAdapter.setText(this.subtitleText, this.subtitleText.getResources().getQuantityString(R.plurals.number_of_songs, songCount, songCount));
            // The cover lookup is keyed by playlistId; the two false flags are passed unchanged.
            ListUtils.loadAlbumArt(this.coverImage, id, false, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing observable is bound and no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than adding to them, since a full rebind covers the
            // item bit as well.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
