/*
 * Fills one row from a Genre item: artwork keyed by the item's dateAdded, its name and a
 * plural-aware song count. setItem and invalidateAll set dirty bits and request a rebind.
 * executeBindings reads the item once and writes all three views together. No observable fields
 * are registered, so changes inside the item show only after setItem is called again or the
 * binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brarelio.pdfreader.androidapp.R;

import app.model2.Genre;
import common.util.ListUtils;

public class SongItemBinding3 extends SongItemBaseBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The menu button has no binding expression, so it is found by its id in slot 4.
        sViewsWithIds.put(R.id.item_menu, 4);
    }
    // views
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    /**
     * Bits: 0x1 means the item was set and 0x2 a full refresh. Both trigger the same work, because
     * every written view depends on the item.
     */
    public long mDirtyFlags = -1L;

    public SongItemBinding3(DataBindingComponent c, View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 5, null, sViewsWithIds));
    }

    private SongItemBinding3(DataBindingComponent c, View root, Object[] bindings) {
        // Zero local field slots, so nothing is observed. Slot 0, the root LinearLayout, is passed
        // on as the container.
        super(c, root, 0, (LinearLayout) bindings[0],
            (ImageButton) bindings[4]);
        container.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    @SuppressWarnings("boxing")
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Genre item = this.item;
        String itemName = null;
        long itemDateAdded;
        String songCountText;

        if ((dirtyFlags & 0x3L) != 0L) {
            int itemCount;
            if (item != null) {
                // read item.count
                itemCount = item.count;
                // read item.name
                itemName = item.name;
                // read item.dateAdded
                itemDateAdded = item.dateAdded;
            } else {
                // A null item clears both texts and uses 0 for the count and for the artwork key.
                itemDateAdded = 0L;
                itemName = null;
                itemCount = 0;
            }

            // read @plurals/number_of_songs(item.count, item.count)
            mboundView3.getResources().getQuantityString(R.plurals.number_of_songs, itemCount, Integer.valueOf(itemCount));
            // The count both picks the plural form and fills its placeholder. In an English
            // locale, 1 gives the singular form and 0 or 5 the plural one.
            songCountText = mboundView3.getResources().getQuantityString(R.plurals.number_of_songs, itemCount, Integer.valueOf(itemCount));
        } else {
            itemDateAdded = 0L;
            songCountText = null;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // Every view is written only when 0x1 or 0x2 was pending; otherwise the pass leaves
            // them untouched.
            ListUtils.loadAlbumArt(this.mboundView1, itemDateAdded, false, false);
            TextViewBindingAdapter.setText(this.mboundView2, itemName);
            TextViewBindingAdapter.setText(this.mboundView3, songCountText);
        }
    }

    @Override
    public void setItem(@Nullable Genre item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because no LiveData or observable is registered for this layout.
        return false;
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 10, the same id setItem notifies, is accepted.
        if (variableId == 10) {
            setItem((Genre) variable);
        } else {
            return false;
        }
        return true;
    }
}
