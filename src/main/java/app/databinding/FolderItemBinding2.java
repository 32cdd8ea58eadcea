/*
 * Connects a Folder to the folder row's views: setItem stores it, sets a dirty bit and asks the
 * base class for a rebind, and executeBindings later copies the name and path into the two text
 * views. The dirty bits are read and cleared under the object's lock, so a setItem made while a
 * pass runs stays marked for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brarelio.pdfreader.androidapp.R;

import app.model2.Folder;

/** Binds folder_item: the folder's name and path. Bit 0x1 is the item, 0x2 a full rebind. */
public class FolderItemBinding2 extends FolderItemBinding {
    /**
     * Views listed here get fixed slots 3 and 4 in the bindings array; slots 0 to 2 are the root
     * and the two text views, which the constructor reads by index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.item_menu, 4);
    }
    /**
     * Starts with every bit set, so a pending-bindings check made before the constructor's
     * invalidateAll reports work; invalidateAll then narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public FolderItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: root, title, subtitle, container and menu button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FolderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[1],
                (TextView) bindings[2], (ImageButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Drops the layout tag that mapBindings used to find this view, leaving the view's tag
        // free.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces a first pass so both texts are written even if setItem is never called, in which
        // case they are set to null.
        invalidateAll();
    }

    @Override
    public void setItem(Folder item) {
        this.mItem = item;
        synchronized (this) {
            // ORs the bit in rather than replacing the flags, so a pending full-rebind bit 0x2 is
            // kept.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            setItem((Folder) variable);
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
        Folder item = mItem;
        String name = null;
        String path = null;
        // Mask 3 covers the item bit and the full-rebind bit. For example, right after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so the texts are written; with a null item
        // both are set to null, which clears a reused row's old values.
        if ((dirtyFlags & 3L) != 0L && item != null) {
            name = item.name;
            path = item.path;
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.subtitleText, path);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields (local field count 0), so no change
        // notification can reach this binding.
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
