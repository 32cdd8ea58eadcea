/*
 * Dialog button handler that just closes the clicked dialog. It skips a null dialog, swallows any
 * exception from dismiss, and leaves the text screen alone.
 */
package app.listener;

import android.content.DialogInterface;

import com.brarelio.pdfreader.androidapp.Activity.AddTextActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final AddTextActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public DismissDialogListener(AddTextActivity activity) {
        this.activity = activity;
    }
}
