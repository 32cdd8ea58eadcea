/*
 * Handles a tap on one row of AlertDialogFragment. It dismisses the dialog and attaches the row
 * view to the item before passing the item to its action. If the action flipped the item's
 * selected flag, it clears the flag on every other item and recolours the tapped row.
 */
package app.ui.alert;

import android.view.View;

import app.alertdialog.item.AlertItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final AlertDialogFragment owner;
    public final AlertItem item;
    public final View itemView;
    public final List items;

    public ItemClickListener(AlertDialogFragment owner, AlertItem item, View itemView, List items) {
        this.owner = owner;
        this.item = item;
        this.itemView = itemView;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
        // Read before the action runs so any change the action makes can be detected.
        boolean wasSelected = this.item.selected;
        this.item.view = this.itemView;
        this.item.action.invoke(this.item);
        if (wasSelected != this.item.selected) {
            // Only the clicked item stays selected.
            for (AlertItem other : (List<AlertItem>) this.items) {
                if (!Intrinsics.areEqual(other, this.item)) {
                    other.selected = false;
                }
            }
           this.owner.setItemTextColor(this.itemView, this.item);
        }
    }
}
