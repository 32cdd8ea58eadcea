package app.ui.alert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.alertdialog.DialogLayoutIds;
import app.alertdialog.DrawableIds;
import app.ui.components.dialogs.alertdialog.ViewIds;
import app.ui.base2.BaseDialogFragment;
import app.ui.components.dialogs.alertdialog.databinding.DialogLayoutBinding;
import app.ui.components.dialogs.alertdialog.item.AlertItem;
import app.ui.components.dialogs.alertdialog.style.AlertStyle;
import app.ui.components.dialogs.alertdialog.type.AlertItemType;

import java.util.List;

import t.p.c.i;

/**
 * Shows the dialog's items as a list of buttons with no submit or cancel buttons.
 */
public final class AlertDialogFragment extends BaseDialogFragment<AlertStyle> {

    @Override
    public void onCleanup() {

    }

    @Override
    public void z() {
        super.z();
    }


    public void setItemTextColor(View view, AlertItem alertItemAction) {
        i.c(view, "view");
        i.c(alertItemAction, "alertItemAction");
        // The item view wraps the button, so the button is looked up by id rather than cast.
        Button tv = (Button) view.findViewById(ViewIds.action);
        // Without a context nothing is recoloured.
        if (this.k() != null) {
            AlertItemType type = alertItemAction.type;
           if(type != null) {
                switch(type) {
                    // Only this type reflects selection, switching between accent and primary
                    // colour.
                    case selected:
                        if (alertItemAction.selected) {
                            tv.setTextColor(this.getDialog().style.accentColor);
                        } else {
                            tv.setTextColor(this.getDialog().style.primaryColor);
                        }
                        break;
                    case option:
                        tv.setTextColor(this.getDialog().style.secondaryColor);
                        break;
                    // Delete items share the accent colour with a selected item.
                    case delete:
                        tv.setTextColor(this.getDialog().style.accentColor);
                }
            }
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        i.c(view, "view");
        super.styleViews();
        DialogLayoutBinding binding = this.getViewModel().getBinding();
        binding.setShowMessage(true);
        binding.setShowButtons(false);
        LinearLayout container = binding.itemContainer;
        i.b(container, "itemContainer");
        // Each item gets its own inflated row, added in list order.
        List<AlertItem> items = this.getDialog().items;
        for(AlertItem item : items) {
            View itemView = LayoutInflater.from(this.k()).inflate(DialogLayoutIds.dialog_item, null);
            Button button = (Button) itemView.findViewById(ViewIds.action);
            View indicator = itemView.findViewById(ViewIds.indicator);
            button.setText(item.text);
            // indexOf finds the first equal item, so with duplicate items only a row matching the
            // last position gets the bottom-rounded ripple.
            if (items.indexOf(item) == items.size() - 1) {
                button.setBackgroundResource(DrawableIds.item_ripple_bottom);
            }
            button.setOnClickListener(new ItemClickListener(this, item, itemView, items));
            i.b(itemView, "view");
            // Sets the initial colour from the item's current selected state.
            this.setItemTextColor(itemView, item);
            indicator.setBackgroundColor(this.getDialog().style.primaryColor);
            container.addView(itemView);
        }


    }
}
