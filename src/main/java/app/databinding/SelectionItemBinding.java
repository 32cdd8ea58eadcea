/*
 * Binds a SelectionViewModel to the selection bar. It watches the model's selectedList LiveData
 * and shows either a prompt or the number of selected items, and it passes whether anything is
 * selected to clearSelection's visibility. Bit 1 marks a list change, bit 2 a new model and bit 4
 * a full invalidate. executeBindings takes and clears the bits under the lock before it updates
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodels.SelectionViewModel;
import common.util.ListUtils;

import com.brarelio.pdfreader.androidapp.R;

import java.util.List;

public class SelectionItemBinding extends SelectionItemBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the check box is found by id, in slot 4. Slots 0 to 3 hold the bound root, count
        // text, clear button and list.
        sparseIntArray.put(R.id.selected, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the selectedList LiveData registered in executeBindings.
                return onChangeSelectionModelSelectedList(fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final boolean onChangeSelectionModelSelectedList(int fieldId) {
        // Only fieldId 0 marks bit 1. Returning true makes the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SelectionViewModel selectionViewModel = this.selectModel;
        // 7 covers all three bits, so any change re-reads the list.
        long listDirty = 7L & dirtyFlags;
        List list = null;
        boolean hasSelection = false;
        if (listDirty != 0L) {
            LiveData selectedList;
            if (selectionViewModel != null) {
                selectedList = selectionViewModel.selectedList;
            } else {
                selectedList = null;
            }
            // Points slot 0 at the current model's list, or clears it when the model is null, so a
            // model swap moves the observer.
            updateLiveDataRegistration(0, selectedList);
            if (selectedList != null) {
                list = (List) selectedList.getValue();
            }
            // For example, a list of 3 sets hasSelection true, the text becomes "3" and
            // clearSelection is passed true. An empty list gives the select_tracks prompt and
            // false.
            if ((list != null ? list.size() : 0) > 0) {
                hasSelection = true;
            }
        }
        if (listDirty != 0L) {
            TextView selectedTracksView = this.textSelectedTracks;
            // A null model or unset value is treated as an empty list, matching hasSelection.
            if (list == null || list.size() == 0) {
                selectedTracksView.setText(R.string.select_tracks);
            } else {
                selectedTracksView.setText(String.valueOf(list.size()));
            }
            ListUtils.setVisible(this.clearSelection, hasSelection, true);
        }
        // Bit 4 is only set by invalidateAll, so the list is activated once.
        if ((dirtyFlags & 4L) != 0L) {
            ListUtils.setActive(this.itemSelectList, true);
        }
    }

    @Override // app.databinding.SelectionItemBaseBinding
    public void setSelectionViewModel(SelectionViewModel selectionViewModel) {
        this.selectModel = selectionViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Reports the change under id 20, the id setVariable maps to this setter.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public SelectionItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 5-slot array for the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private SelectionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (TextView) bindings[1], (ImageButton) bindings[2], (CheckBox) bindings[4], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.textSelectedTracks.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.clearSelection.setTag(null);
        this.itemSelectList.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 remains, and it passes both mask 7 and the one-time activation check.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 20) {
            setSelectionViewModel((SelectionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
