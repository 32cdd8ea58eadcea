/*
 * Shows an alert with a message and a yes/no button bar but no item rows. Each button gets a
 * DialogButtonClickListener that shares the binding and this fragment, tagged 0 for yes and 1 for
 * no. The fragment also subscribes through ListUtils.onShownChanged, so a report of false closes
 * it.
 */
package app.ui.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ui.base2.BaseDialogFragment;
import app.alertdialog.databinding.DialogLayoutBinding;
import app.alertdialog.item.AlertItem;
import app.alertdialog.style.AlertStyle;
import app.alertdialog.type.AlertItemType;

import common.util.ListUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonDialogFragment extends BaseDialogFragment<AlertStyle> {

    @Override
    public void onCleanup() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * Unlike the list dialog, the view passed in is cast straight to Button, so passing a row
     * container would throw ClassCastException. A missing context or a typeless item leaves the
     * colour unchanged; a DEFAULT item uses the accent colour when selected and the primary colour
     * otherwise.
     */
    public void setItemTextColor( View view, AlertItem alertItemAction) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(alertItemAction, "alertItemAction");
        Button button = (Button) view;
        if (this.getContext() != null) {
            AlertItemType type = alertItemAction.type;
            if(type != null) {
                switch(type) {
                    case DEFAULT:
                        if (alertItemAction.selected) {
                            button.setTextColor(this.mDialog.style.accentColor);
                        } else {
                            button.setTextColor(this.mDialog.style.primaryColor);
                        }
                        break;
                    case CANCEL:
                        button.setTextColor(this.mDialog.style.secondaryColor);
                        break;
                    case ACCEPT:
                        button.setTextColor(this.mDialog.style.accentColor);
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
        binding.setShowButtons(true);
        binding.yesButton.setOnClickListener(new DialogButtonClickListener(0, binding, this));
        binding.noButton.setOnClickListener(new DialogButtonClickListener(1, binding, this));
        // Dismisses the dialog once the callback reports false.
        ListUtils.onShownChanged(this, new Function1<Object, Object>() {

            // The generic entry point unboxes the Boolean argument and forwards it to the boolean
            // overload; a null argument would throw on unboxing.
            @Override
            public Object invoke(Object o) {
                this.invoke(((Boolean) o).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean visible) {
                if (!visible) {
                    ButtonDialogFragment.this.dismiss();
                }

            }
        });    }
}
