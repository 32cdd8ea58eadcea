package app.listener;

import android.app.ProgressDialog;

import com.brarelio.pdfreader.androidapp.Activity.SecretVideoActivity;

public class ShowVideoProgressRunnable implements Runnable {

    public final SecretVideoActivity.HideVideosTask holder;

    public ShowVideoProgressRunnable(SecretVideoActivity.HideVideosTask task) {
        this.holder = task;
    }

    @Override
    public void run() {
        // A new dialog is created here, but the assigned one is not the one shown.
        holder.progressDialog = new ProgressDialog(holder.outer.activity);
        // The static show call builds and displays its own indeterminate dialog.
        holder.progressDialog.show(holder.outer.activity, "Hide File", "Please wait...", true);
    }
}
