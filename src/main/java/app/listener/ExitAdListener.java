/*
 * Ad listener for the exit screen that, when an ad fails to load, dismisses the shared progress
 * display through MediaManager.
 */
package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.ExitActivity;

import app.util.MediaManager;

public class ExitAdListener extends com.google.android.gms.ads.AdListener {

    public final ExitActivity activity;

    public ExitAdListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        MediaManager.dismissProgress();
    }
}
