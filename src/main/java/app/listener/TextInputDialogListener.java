/*
 * Copies the text typed in the dialog's edit field onto the text screen's text view and closes the
 * dialog. Errors from setText are swallowed separately, so the dialog still dismisses when setting
 * the text fails.
 */
package app.listener;

import android.content.DialogInterface;
import android.widget.EditText;

import com.brarelio.pdfreader.androidapp.Activity.AddTextActivity;

public class TextInputDialogListener implements DialogInterface.OnClickListener {
    public final AddTextActivity activity;
    public final EditText text;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String charSequence = text.getText().toString();
            try {
                activity.textView.setText(charSequence);
            } catch (Exception ignored) {
            }
            // A null dialog is skipped; dismissing a non-null one closes the input prompt.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public TextInputDialogListener(AddTextActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }
}
