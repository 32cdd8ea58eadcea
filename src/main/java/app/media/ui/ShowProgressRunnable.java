/*
 * Runs on the UI thread, posted from FileActionTask, to show an indeterminate progress dialog
 * titled for restore or delete. It stores the dialog in the task so onPostExecute can dismiss it.
 */
package app.media.ui;

import android.app.ProgressDialog;

public class ShowProgressRunnable implements Runnable {
    public final HiddenImageFragment.FileActionTask task;

    @Override
    public void run() {
        this.task.progressDialog = new ProgressDialog(task.fragment.activity);
        HiddenImageFragment.FileActionTask currentTask = task;
        if(currentTask.restore){
            currentTask.progressDialog = ProgressDialog.show(task.fragment.activity, "Restore File", "Please wait...", true);
        }else{
            currentTask.progressDialog = ProgressDialog.show(task.fragment.activity, "Delete File", "Please wait...", true);
        }
    }

    public ShowProgressRunnable(HiddenImageFragment.FileActionTask asyncTask) {
        this.task = asyncTask;
    }
}
