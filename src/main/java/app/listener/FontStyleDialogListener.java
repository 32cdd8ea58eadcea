/*
 * Applies the font style picked in a list dialog to the text screen's text view, records it in
 * fontStyleIndex, and closes the dialog through AddTextActivity.closeTextDialog. Item 1 maps to
 * bold, 2 to italic, 3 to bold italic, and any other index, including 0, to normal.
 */
package app.listener;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.brarelio.pdfreader.androidapp.Activity.AddTextActivity;

public class FontStyleDialogListener implements DialogInterface.OnClickListener {
    public final AddTextActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 3) {
            activity.fontStyleIndex = Typeface.BOLD_ITALIC;
            activity.textView.setTypeface(activity.textView.getTypeface(),
                    activity.fontStyleIndex);
        } else if (which == 2) {
            activity.fontStyleIndex = Typeface.ITALIC;
            activity.textView.setTypeface(activity.textView.getTypeface(),
                    activity.fontStyleIndex);
        } else if (which == 1) {
            activity.fontStyleIndex = Typeface.BOLD;
            activity.textView.setTypeface(activity.textView.getTypeface(),
                    activity.fontStyleIndex);
        } else {
            activity.fontStyleIndex = Typeface.NORMAL;
            // setTypeface(tf, NORMAL) keeps tf unchanged, so a bold or italic already in the
            // current typeface would survive. Rebuilding it with Typeface.create in the normal
            // style drops that.
            activity.textView.setTypeface(Typeface.create(activity.textView.getTypeface(),
                    activity.fontStyleIndex), activity.fontStyleIndex);
        }
        // Requests a redraw so the new style shows at once.
        activity.textView.invalidate();
        AddTextActivity.closeTextDialog(activity);
    }

    public FontStyleDialogListener(AddTextActivity activity) {
        this.activity = activity;
    }
}
