package app.listener;

import android.app.ProgressDialog;

import com.brarelio.pdfreader.androidapp.Activity.SecretImageActivity;

public class ShowHideProgressRunnable implements Runnable {
    public final SecretImageActivity.HideFilesTask holder;

    public ShowHideProgressRunnable(SecretImageActivity.HideFilesTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The static show call builds and displays its own indeterminate dialog; that one is kept
        // so the task can dismiss it.
        holder.progressDialog = ProgressDialog.show(holder.outer.activity, "Hide File", "Please wait...", true);
    }
}
