package app.ui.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ui.base2.BaseDialogFragment;
import app.ui.components.dialogs.alertdialog.databinding.DialogLayoutBinding;
import app.ui.components.dialogs.alertdialog.item.AlertItem;
import app.ui.components.dialogs.alertdialog.style.AlertStyle;
import app.ui.components.dialogs.alertdialog.type.AlertItemType;

import j.h.c.b.s_2;

import t.p.b.l;
import t.p.c.i;

/**
 * Message dialog with submit and cancel buttons and no item list.
 */
public final class ButtonDialogFragment extends BaseDialogFragment<AlertStyle> {

    @Override
    public void onCleanup() {

    }

    @Override
    public void z() {
        super.z();
    }



    public void setItemTextColor( View view, AlertItem alertItemAction) {
        i.c(view, "view");
        i.c(alertItemAction, "alertItemAction");
        // Here the passed view is the button itself, unlike the list dialog where it is the row.
        Button button = (Button) view;
        if (this.k() != null) {
            AlertItemType type = alertItemAction.type;
            if(type != null) {
                switch(type) {
                    case selected:
                        if (alertItemAction.selected) {
                            button.setTextColor(this.getDialog().style.accentColor);
                        } else {
                            button.setTextColor(this.getDialog().style.primaryColor);
                        }
                        break;
                    case option:
                        button.setTextColor(this.getDialog().style.secondaryColor);
                        break;
                    case delete:
                        button.setTextColor(this.getDialog().style.accentColor);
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
        binding.setShowButtons(true);
        // Both buttons share one listener class, told apart by the first argument: 0 for submit, 1
        // for cancel.
        binding.submitButton.setOnClickListener(new unnamed.b(0, binding, this));
        binding.cancelButton.setOnClickListener(new unnamed.b(1, binding, this));
        // Dismisses the dialog once the callback reports false.
        s_2.a(this, new l() {

            @Override
            public Object b(Object o) {
                this.invoke(((Boolean) o).booleanValue());
                return t.l.a;
            }

            public final void invoke(boolean visible) {
                // A true value leaves the dialog open.
                if (!visible) {
                    ButtonDialogFragment.this.J();
                }

            }
        });    }
}
