/*
 * Holds the dialog layout binding; getBinding throws UninitializedPropertyAccessException if the
 * binding is read before it has been assigned.
 */
package app.ui.viewmodel;

import app.alertdialog.databinding.DialogLayoutBinding;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AlertViewModel extends ViewModel {

    public DialogLayoutBinding binding;

    public final DialogLayoutBinding getBinding() {
        DialogLayoutBinding value = this.binding;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Never reached; the throw is there for the compiler, because the call above always
        // throws.
        throw null;
    }
}
