/*
 * Binds a folder and a selection view model to a toolbar's title and close button. The close
 * button follows a Boolean LiveData from folderSelection.isFavorite for the folder's id, observed
 * in slot 0. The title is the folder's name. Setters mark bit 1 (view model) or bit 2 (folder),
 * LiveData changes mark bit 0, and invalidateAll marks bit 3. executeBindings takes and clears
 * these under the lock and refreshes only the parts whose inputs match the set bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model2.Folder;
import common.util.ListUtils;
import app.ui.viewmodels.MainViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brarelio.pdfreader.androidapp.R;

public class FolderToolbarBinding extends FolderToolbarBaseBinding {
    /**
     * Back, search, menu and the container are found by resource id in slots 3 to 6; slots 0 to 2
     * are tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final TextView titleView;

    /* flag mapping
        flag 0 (0x1L): folderSelection.isSelected(currentFolder.folderId)
        flag 1 (0x2L): folderSelection
        flag 2 (0x4L): currentFolder
        flag 3 (0x8L): null
    flag mapping end*/

    static {
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.menu, 5);
        sViewsWithIds.put(R.id.folder_list_container, 6);
    }

    public FolderToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FolderToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the Boolean LiveData in slot 0.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[3]
            , (LinearLayout) bindings[6]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[4]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[2];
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
        MainViewModel folderSelection = mFolderSelection;
        Folder currentFolder = mCurrentFolder;
        // Mask 0xf covers every bit, so the close button is re-evaluated on any change.
        long changedFlags = 0xfL & dirtyFlags;
        boolean folderSelectionIsSelectedValue = false;
        String currentFolderName = null;
        if (changedFlags != 0L) {
            // A null folder queries id 0.
            long currentFolderFolderId = currentFolder != null ? currentFolder.folderId : 0L;
            LiveData<Boolean> folderSelectionIsSelectedCurrentFolderFolderId;
            // Mask 0xe means a new view model, a new folder or a full invalidate, and asks for a
            // fresh LiveData; a value change alone (bit 0) reuses the one in slot 0.
            if (folderSelection != null) {
                // read folderSelection.isSelected(currentFolderFolderId)
                folderSelectionIsSelectedCurrentFolderFolderId = (dirtyFlags & 0xeL) != 0L ? folderSelection.isFavorite(currentFolderFolderId) : (LiveData<Boolean>) getObservedField(0);
            } else {
                folderSelectionIsSelectedCurrentFolderFolderId = null;
            }
            // Registers the new LiveData in slot 0 in place of the previous one; null clears the
            // slot.
            updateLiveDataRegistration(0, folderSelectionIsSelectedCurrentFolderFolderId);
            // safeUnbox turns a null value, or a missing LiveData, into false, which is what
            // setShown then receives.
            folderSelectionIsSelectedValue = ViewDataBinding.safeUnbox(folderSelectionIsSelectedCurrentFolderFolderId != null
                    ? folderSelectionIsSelectedCurrentFolderFolderId.getValue() : null);
            // Mask 0xc means only a folder change or a full invalidate reads the name.
            if ((dirtyFlags & 0xcL) != 0L && currentFolder != null) {
                // read currentFolder.name
                currentFolderName = currentFolder.name;
            }
        }
        if (changedFlags != 0L) {
            ListUtils.setShown(this.closeButton, folderSelectionIsSelectedValue);
        }
        // E.g. setFolderSelection alone gives 2, and 2 & 0xc = 0, so the title stays as it was;
        // setCurrentFolder gives 4 and rewrites it, with null for a null folder.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, currentFolderName);
        }
    }

    @Override
    public void setFolderSelection(MainViewModel folderSelection) {
        this.mFolderSelection = folderSelection;
        synchronized (this) {
            // Set under the lock so a concurrent pass cannot drop it.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setCurrentFolder(Folder currentFolder) {
        this.mCurrentFolder = currentFolder;
        synchronized (this) {
            // Bit 2 passes both the 0xe and the 0xc masks, so a new folder refetches the LiveData
            // and rewrites the title.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; other ids are ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData data = (LiveData) object;
        return onChangeFolderSelectionIsSelected(fieldId);
    }

    public final boolean onChangeFolderSelectionIsSelected(int fieldId) {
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 satisfies the 0xe, 0xc and 0xf masks, so everything is recomputed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 9 and 8 match the ids the two setters announce; any other id returns false.
        if (variableId == 9) {
            setFolderSelection((MainViewModel) variable);
        } else if (variableId == 8) {
            setCurrentFolder((Folder) variable);
        } else {
            return false;
        }
        return true;
    }
}
