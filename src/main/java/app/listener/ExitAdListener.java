package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.ExitActivity;

import app.util.MediaManager;

/**
 * Ad listener for the exit screen.
 */
public class ExitAdListener extends j.h.b.c.a.c {

    public final ExitActivity activity;

    public ExitAdListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int i) {
        MediaManager.dismissProgress();
    }
}
