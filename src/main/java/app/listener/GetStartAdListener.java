/*
 * Ad listener for the start screen. Its only reaction is to hide the shared progress indicator
 * when an ad fails to load.
 */
package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.GetStartActivity;

import app.util.MediaManager;

public class GetStartAdListener extends com.google.android.gms.ads.AdListener {

    public final GetStartActivity activity;

    public GetStartAdListener(GetStartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        MediaManager.dismissProgress();
    }
}
