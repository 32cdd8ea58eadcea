/*
 * Shows or hides an empty-folder message from a view model's folder-list LiveData. Setting the
 * view model (bit 1) or invalidating (bit 2) fetches the LiveData from getFolders and registers it
 * in observed slot 0. A later value change arrives through onFieldChange as bit 0 and rebinds from
 * the LiveData already observed. Each pass reads the current list value and makes the message
 * visible when the list is missing or empty.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model2.Folder;
import common.util.ListUtils;
import app.ui.viewmodels.FolderViewModel;

import java.util.List;

public class EmptyStateBinding extends ToolbarBinding {
    // dirty flag
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final TextView emptyMessage;

    /* flag mapping
        flag 0 (0x1L): viewModel.folders
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        // No views are located by resource id, so both slots come from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the folders LiveData, observed in slot 0.
        super(bindingComponent, root, 1);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        emptyMessage = (TextView) bindings[1];
        emptyMessage.setTag(null);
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
        FolderViewModel viewModel = this.viewModel;
        // Mask 7 covers all three bits, so any input recomputes the visibility.
        long changedFlags = dirtyFlags & 0x7L;
        boolean folderListInt0;
        if (changedFlags != 0L) {
            List folderList = null;
            LiveData<List<Folder>> viewModelFolders;
            // Mask 6 is a new view model or a full invalidate; with only bit 0 set, the LiveData
            // is taken back from slot 0.
            if (viewModel != null) {
                // read viewModel.folders
                // a new list value alone must not start another load
                viewModelFolders = (dirtyFlags & 6L) != 0L ? viewModel.getFolders() : (LiveData<List<Folder>>) getObservedField(0);
            } else {
                viewModelFolders = null;
            }
            // A null view model passes null here, which clears slot 0.
            updateLiveDataRegistration(0, viewModelFolders);
            // A LiveData without a value yet gives a null list, which counts as empty.
            if (viewModelFolders != null) {
                // read viewModel.folders.getValue()
                folderList = viewModelFolders.getValue();
            }
            // the message is shown only while the folder list is empty
            folderListInt0 = !((folderList != null ? folderList.size() : 0) > 0);
        } else {
            folderListInt0 = false;
        }
        if (changedFlags != 0L) {
            // E.g. three folders give false and hide the message, while none give true and show
            // it.
            ListUtils.setVisible((View) emptyMessage, folderListInt0, false);
        }
    }

    @Override
    public void setViewModel(FolderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Set under the lock so the bit survives a pass that is clearing the flags.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData data = (LiveData) object;
        return onChangeViewModelFolders(fieldId);
    }

    public final boolean onChangeViewModelFolders(int fieldId) {
        // Returning true tells the base class that a rebind is needed.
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
            // Bit 2 alone passes both the mask 7 test and the mask 6 test, so a full invalidate
            // refetches the LiveData.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 20 matches the id that setViewModel announces.
        if (variableId == 20) {
            setViewModel((FolderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
