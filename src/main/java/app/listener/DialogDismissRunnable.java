/*
 * Saves the editor's processed bitmap to a file and then dismisses the progress dialog. The
 * dismiss runs even when saving throws, because the exception is caught and printed first.
 */
package app.listener;

import android.app.ProgressDialog;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

public class DialogDismissRunnable implements Runnable {
    public final ImageEditor2Activity activity;
    public final ProgressDialog dialog;

    @Override
    public void run() {
        try {
            activity.saveBitmapToFile(activity.processedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    public DialogDismissRunnable(ImageEditor2Activity activity,
                                 ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
