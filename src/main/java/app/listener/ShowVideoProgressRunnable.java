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
        // The static show call builds and displays its own indeterminate dialog; that one is kept
        // so the task can dismiss it.
        holder.pd = ProgressDialog.show(holder.outer.activity, "Hide File", "Please wait...", true);
    }
}
