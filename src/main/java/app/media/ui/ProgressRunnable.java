/*
 * Runs on the UI thread to show an indeterminate wait dialog for a FileActionTask, with a title
 * chosen by the task's mode. It stores the dialog in the task so onPostExecute can dismiss it.
 */
package app.media.ui;

import android.app.ProgressDialog;

public class ProgressRunnable implements Runnable {
    public final HiddenVideoFragment.FileActionTask task;


    public ProgressRunnable(HiddenVideoFragment.FileActionTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.restoreMode) {
            this.task.progressDialog = ProgressDialog.show(this.task.fragment.activity, "Restore File", "Please wait...", true);
            return;
        }
        this.task.progressDialog = ProgressDialog.show(this.task.fragment.activity, "Delete File", "Please wait...", true);
    }
}
