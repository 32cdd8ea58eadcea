/*
 * Declares the views and variables of the alert dialog binding. The constructor receives the views
 * already found in the inflated layout. A concrete subclass implements the six setters, storing
 * each value in its public field and redrawing views from those fields.
 */
package app.alertdialog.databinding;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.alertdialog.model.DialogModel;

/**
 * Base of the alert dialog binding (parent_dialog_layout): title, message, the scrolled box the
 * fragments add their item views to, the list of list dialogs and the submit / cancel buttons.
 */
public abstract class DialogLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView title;
    public final TextView message;
    public final ScrollView scrollView;
    public final LinearLayout itemContainer;
    public final RecyclerView itemList;
    public final LinearLayout buttonBar;
    public final Button yesButton;
    public final Button noButton;

    /**
     * Set by setDialog; its title, message, items and style decide the texts and button labels.
     */
    public DialogModel<?> dialogModel;
    public Context dialogContext;
    /**
     * Boxed so null can mean not set; the subclass reads null as false, except for
     * mShowActionList, where null keeps the action list visible.
     */
    public Boolean mShowMessage;
    public Boolean mShowButtons;
    public Boolean mShowItemList;
    public Boolean mShowActionList;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0, since it observes
     * no fields.
     */
    public DialogLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
                               TextView title, TextView message, ScrollView scrollView, LinearLayout itemContainer,
                               RecyclerView itemList, LinearLayout buttonBar, Button yesButton, Button noButton) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.title = title;
        this.message = message;
        this.scrollView = scrollView;
        this.itemContainer = itemContainer;
        this.itemList = itemList;
        this.buttonBar = buttonBar;
        this.yesButton = yesButton;
        this.noButton = noButton;
    }

    public abstract void setDialog(DialogModel<?> dialog);

    public abstract void setContext(Context context);

    public abstract void setShowMessage(Boolean showMessage);

    public abstract void setShowButtons(Boolean showButtons);

    public abstract void setShowItemList(Boolean showItemList);

    public abstract void setShowActionList(Boolean showActionList);
}
