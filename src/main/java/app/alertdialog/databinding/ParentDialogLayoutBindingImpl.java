/*
 * Each setter stores its value, sets its bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under a lock and updates only the views whose inputs changed.
 * setVariable routes numbered variables to the setters. invalidateAll sets the full-rebind bit
 * that every update check includes, so the first pass after construction draws everything.
 */
package app.alertdialog.databinding;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.alertdialog.item.AlertItem;
import app.alertdialog.style.InputStyle;
import app.alertdialog.model.DialogModel;

import java.util.List;

/**
 * Binds parent_dialog_layout: the dialog's title and message, which parts show, and the labels of
 * the two buttons (in an input dialog the first item cancels and the second submits; elsewhere the
 * first item submits and cancel keeps its own label). Bits: 0x1 dialog, 0x2 context, 0x4 showMessage,
 * 0x8 showButtons, 0x10 showItemList, 0x20 showActionList, 0x40 full rebind.
 */
public class ParentDialogLayoutBindingImpl extends DialogLayoutBinding {
    /**
     * Starts with every bit set; the constructor then replaces it with 0x40 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ParentDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds ten views; index 0 is the root, and 1 to 9 become container through
        // noButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private ParentDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (ScrollView) bindings[4], (LinearLayout) bindings[5], (RecyclerView) bindings[6],
                (LinearLayout) bindings[7], (Button) bindings[8], (Button) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Clearing the tags after mapBindings leaves the views without the tags used to find them.
        this.container.setTag(null);
        this.title.setTag(null);
        this.message.setTag(null);
        this.scrollView.setTag(null);
        this.itemContainer.setTag(null);
        this.itemList.setTag(null);
        this.buttonBar.setTag(null);
        this.yesButton.setTag(null);
        this.noButton.setTag(null);
        setRootTag(root);
        // The first pass must draw every part, so the flags are reset to the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void setDialog(DialogModel<?> dialog) {
        this.dialogModel = dialog;
        markDirty(0x1L, 1);
    }

    @Override
    public void setContext(Context context) {
        this.dialogContext = context;
        markDirty(0x2L, 2);
    }

    @Override
    public void setShowMessage(Boolean showMessage) {
        this.mShowMessage = showMessage;
        markDirty(0x4L, 3);
    }

    @Override
    public void setShowButtons(Boolean showButtons) {
        this.mShowButtons = showButtons;
        markDirty(0x8L, 4);
    }

    @Override
    public void setShowItemList(Boolean showItemList) {
        this.mShowItemList = showItemList;
        markDirty(0x10L, 5);
    }

    @Override
    public void setShowActionList(Boolean showActionList) {
        this.mShowActionList = showActionList;
        markDirty(0x20L, 6);
    }

    /**
     * Sets the flag under the same lock that executeBindings uses, so a bit set during a pass is
     * kept for the next one. It then notifies listeners of the property and schedules a rebind.
     */
    private void markDirty(long flag, int propertyId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(propertyId);
        super.requestRebind();
    }

    /**
     * Ids 1 to 6 match the setters above; any other id returns false, and a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1: setDialog((DialogModel<?>) variable); return true;
            case 2: setContext((Context) variable); return true;
            case 3: setShowMessage((Boolean) variable); return true;
            case 4: setShowButtons((Boolean) variable); return true;
            case 5: setShowItemList((Boolean) variable); return true;
            case 6: setShowActionList((Boolean) variable); return true;
            default: return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared together, so a setter called while views update sets a
        // fresh bit and brings another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DialogModel<?> dialog = dialogModel;
        String dialogTitle = dialog != null ? dialog.title : null;
        String dialogMessage = dialog != null ? dialog.message : null;
        // 0x41 is the dialog bit plus full rebind, since the texts and labels depend only on the
        // dialog.
        if ((dirtyFlags & 0x41L) != 0L) {
            TextViewBindingAdapter.setText(this.title, dialogTitle);
            TextViewBindingAdapter.setText(this.message, dialogMessage);
            List<AlertItem> items = dialog != null ? dialog.items : null;
            // The labels name what the buttons run: the input dialog cancels with the first item
            // and submits the second; the button dialog submits the first and cancels on its own.
            if (items != null && items.size() >= 2 && dialog.style instanceof InputStyle) {
                // Example: an InputStyle dialog with items Cancel and Send labels no Cancel and
                // yes Send; another dialog with items OK and Back labels only yes, with OK.
                this.noButton.setText(items.get(0).text);
                this.yesButton.setText(items.get(1).text);
            } else if (items != null && !items.isEmpty()) {
                this.yesButton.setText(items.get(0).text);
            }
        }
        // 0x45 includes the dialog bit because the check reads the dialog's message: showMessage
        // true with an empty message still hides it.
        if ((dirtyFlags & 0x45L) != 0L) {
            boolean show = ViewDataBinding.safeUnbox(mShowMessage) && dialogMessage != null && !dialogMessage.isEmpty();
            this.message.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            this.buttonBar.setVisibility(ViewDataBinding.safeUnbox(mShowButtons) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            this.itemList.setVisibility(ViewDataBinding.safeUnbox(mShowItemList) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // the action list shows unless a list dialog turns it off
            this.scrollView.setVisibility(mShowActionList == null || mShowActionList ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount 0), so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set that no pass has drawn yet.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds to the flags: 0x40 alone passes every mask check in
            // executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
