/*
 * Shows a yes/no dialog before the call ends. The callback runs only when the user taps "Yes".
 * "No", the back key or a tap outside the dialog close it without calling back.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to confirm ending the call; only the positive button reaches the callback.
 */
public class ConfirmDialog {

    public interface Callback {
        void onConfirm();
    }

    public static void show(Activity activity, final Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure you want to end the call?");
        // Cancelable, so the back key or a tap outside closes the dialog the same way "No" does.
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Dismisses before calling back, so the dialog is gone by the time the callback
                // acts.
                dialog.dismiss();
                callback.onConfirm();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }
}
