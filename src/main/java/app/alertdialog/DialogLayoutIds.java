/*
 * Exposes three layout resource ids as constants, so dialog code refers to them through this
 * class.
 */
package app.alertdialog;

import com.brarelio.pdfreader.androidapp.R;

/** The alert dialogs' layouts. */
public final class DialogLayoutIds {
    public static final int parent_dialog_layout = R.layout.parent_dialog_layout;
    public static final int dialog_item = R.layout.dialog_item;
    public static final int input_dialog_item = R.layout.input_dialog_item;
}
