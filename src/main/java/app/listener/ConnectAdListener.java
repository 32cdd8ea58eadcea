/*
 * Ad listener for the connect-to-server screen that dismisses the shared MediaManager progress
 * display when an ad fails to load; other ad events keep AdListener's default handlers.
 */
package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.ConnectToServerActivity;

import app.util.MediaManager;

public class ConnectAdListener extends com.google.android.gms.ads.AdListener {
    public final ConnectToServerActivity activity;

    public ConnectAdListener(ConnectToServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        MediaManager.dismissProgress();
    }
}
