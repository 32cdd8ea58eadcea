/*
 * Binds a page count to a header row. The row shows the count as a pluralized "number of albums"
 * string beside a sort button. Setters record which input changed as bits in mDirtyFlags and then
 * schedule a rebind. executeBindings later takes and clears those bits under the object's lock,
 * and it writes the text only when bit 0 (count changed) or bit 1 (full invalidate) is set. The
 * constructor calls invalidateAll, so the first pass always writes the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brarelio.pdfreader.androidapp.R;

public class AlbumSortBinding extends SortBaseBinding {
    /**
     * Maps the sort button's resource id to slot 2 of the array that mapBindings fills; the other
     * slots come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): pageCount
        flag 1 (0x2L): null
    flag mapping end*/

    static {
        sViewsWithIds.put(R.id.sort_album, 2);
    }

    public AlbumSortBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AlbumSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (ImageButton) bindings[2]
            );
        // Clears the binding tags that the layout placed on these views once they have been
        // located.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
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
        Integer pageCount = mPageCount;
        String stringFormatTitleViewResourcesGetQuantityStringRNumberOfAl = null;
        // Mask 3 covers both inputs; e.g. after setPageCount dirtyFlags is 1, and 1 & 3 = 1, so
        // the title is recomputed.
        long changedFlags = dirtyFlags & 3L;
        if (changedFlags != 0L) {
            // pageCount is unboxed here, so a count must be set before the first pass runs; the
            // same value also picks the plural form, e.g. 1 versus 5.
            titleView.getResources().getQuantityString(R.plurals.number_of_albums, pageCount.intValue(), pageCount);
            stringFormatTitleViewResourcesGetQuantityStringRNumberOfAl = titleView.getResources().getQuantityString(R.plurals.number_of_albums, pageCount.intValue(), pageCount);
        }
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, stringFormatTitleViewResourcesGetQuantityStringRNumberOfAl);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so there is nothing to react to.
        return false;
    }

    @Override
    public void setPageCount(Integer pageCount) {
        this.mPageCount = pageCount;
        synchronized (this) {
            // The bit is set under the lock, so a pass that is already running keeps it for the
            // next one instead of losing it.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit still waits for a pass.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 1 alone rather than OR-ing it in; bit 1 on its own
            // passes the mask 3 test in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the one setPageCount announces; any other id is rejected with false.
        if (variableId == 2) {
            setPageCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
