package app.ui.viewmodel;

import app.ui.components.dialogs.alertdialog.databinding.DialogLayoutBinding;

import p.p.b0;

import t.p.c.i;

/**
 * Holds the dialog layout binding so it outlives the fragment view.
 */
public final class AlertViewModel extends b0 {

    public DialogLayoutBinding binding;

    public final DialogLayoutBinding getBinding() {
        DialogLayoutBinding value = this.binding;
        if (value != null) {
            return value;
        }
        // Reached only when binding was never assigned; this call is expected to throw, so the
        // throw below never runs.
        i.b("binding");
        throw null;
    }
}
