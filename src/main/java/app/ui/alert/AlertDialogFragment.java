/*
 * Shows a list-style alert: each item of the dialog becomes an inflated row holding a button and
 * an indicator, labelled with the item text, coloured by its type and selection, and wired to an
 * ItemClickListener. The message area is shown and the yes/no button bar hidden, so the rows are
 * the only choices. setItemTextColor does the first colouring here and runs again from
 * ItemClickListener after a click changes selection; both read colours from the shared
 * mDialog.style.
 */
package app.ui.alert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.alertdialog.DialogLayoutIds;
import app.alertdialog.DrawableIds;
import app.di.ViewIds;
import app.ui.base2.BaseDialogFragment;
import app.alertdialog.databinding.DialogLayoutBinding;
import app.alertdialog.item.AlertItem;
import app.alertdialog.style.AlertStyle;
import app.alertdialog.type.AlertItemType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogFragment extends BaseDialogFragment<AlertStyle> {

    @Override
    public void onCleanup() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Looks up the action button inside the given view, so view must be a row inflated from
     * dialog_item, not the button itself. Nothing changes when the fragment has no context or the
     * item has no type. Example: a DEFAULT item with selected true gets the accent colour, and one
     * with selected false gets the primary colour.
     */
    public void setItemTextColor(View view, AlertItem alertItemAction) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(alertItemAction, "alertItemAction");
        Button tv = (Button) view.findViewById(ViewIds.action);
        if (this.getContext() != null) {
            AlertItemType type = alertItemAction.type;
           if(type != null) {
                switch(type) {
                    case DEFAULT:
                        if (alertItemAction.selected) {
                            tv.setTextColor(this.mDialog.style.accentColor);
                        } else {
                            tv.setTextColor(this.mDialog.style.primaryColor);
                        }
                        break;
                    case CANCEL:
                        tv.setTextColor(this.mDialog.style.secondaryColor);
                        break;
                    case ACCEPT:
                        tv.setTextColor(this.mDialog.style.accentColor);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.styleViews();
        DialogLayoutBinding binding = this.getMainViewModel().getBinding();
        binding.setShowMessage(true);
        binding.setShowButtons(false);
        LinearLayout container = binding.itemContainer;
        Intrinsics.checkNotNullExpressionValue(container, "itemContainer");
        List<AlertItem> items = this.mDialog.items;
        for(AlertItem item : items) {
            View itemView = LayoutInflater.from(this.getContext()).inflate(DialogLayoutIds.dialog_item, null);
            Button button = (Button) itemView.findViewById(ViewIds.action);
            View indicator = itemView.findViewById(ViewIds.indicator);
            button.setText(item.text);
            // indexOf returns the first equal element, so the bottom ripple goes to the last row
            // only when that item does not also appear earlier in the list.
            if (items.indexOf(item) == items.size() - 1) {
                button.setBackgroundResource(DrawableIds.item_ripple_bottom);
            }
            button.setOnClickListener(new ItemClickListener(this, item, itemView, items));
            Intrinsics.checkNotNullExpressionValue(itemView, "view");
            this.setItemTextColor(itemView, item);
            indicator.setBackgroundColor(this.mDialog.style.primaryColor);
            container.addView(itemView);
        }


    }
}
