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
        // A new dialog is created here, but the assigned one is not the one shown.
        holder.progressDialog = new ProgressDialog(holder.outer.activity);
        // The static show call builds and displays its own indeterminate dialog.
        holder.progressDialog.show(holder.outer.activity, "Hide File", "Please wait...", true);
    }
}
