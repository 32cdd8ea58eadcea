/*
 * Fills a favorite cell from its Album row each time the runtime runs executeBindings. setItem, or
 * setVariable with id 9, stores the row, sets the item bit and requests a rebind. executeBindings
 * takes and clears the pending bits under the lock; if any was set, it writes the title and artist
 * through ListUtils.setFavoriteText and reloads the cover.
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

import com.brarelio.pdfreader.androidapp.R;

import app.model2.Album;
import common.util.ListUtils;

/**
 * Binds favorite_item: the title and the artist of the favorite; the cover is looked up by its
 * album id. Bit 0x1 is the item, 0x2 a full rebind.
 */
public class FavoriteItemBinding2 extends FavoriteItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The container is mapped by id to slot 4; the other four slots come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.container, 4);
    }
    /**
     * -1 until the constructor's invalidateAll sets it to 0x2; any non-zero value means a bind is
     * pending.
     */
    public long mDirtyFlags = -1L;

    public FavoriteItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FavoriteItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (LinearLayout) bindings[4],
                (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Clears the tags used for binding lookup, so these views' tags are free afterwards.
        this.item.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so an empty cell gets null title and artist text and the cover
        // for id 0.
        invalidateAll();
    }

    @Override
    public void setItem(Album item) {
        this.mItem = item;
        synchronized (this) {
            // Set under the same lock executeBindings uses, so a change that arrives during a bind
            // leads to another pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            // Any other id returns false; a value that is not an Album fails the cast.
            setItem((Album) variable);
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
        Album item = mItem;
        String title = null;
        String artist = null;
        long id = 0L;
        // A null item leaves title and artist null and the album id 0, yet the views are still
        // written.
        if ((dirtyFlags & 3L) != 0L && item != null) {
            title = item.title;
            artist = item.artist;
            id = item.albumId;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // Title and artist both go through setFavoriteText rather than a plain setText.
            ListUtils.setFavoriteText(this.titleText, title);
            ListUtils.setFavoriteText(this.subtitleText, artist);
            ListUtils.loadAlbumArt(this.coverImage, id, false, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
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
            // Overwrites the pending bits with the full-rebind bit, which includes the item.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
