/*
 * Video lifecycle callback for the exit screen's ad; it holds the activity and does nothing when
 * the video ends.
 */
package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.ExitActivity;

public class ExitAdCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

    public final ExitActivity activity;

    public ExitAdCallback(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {

    }
}
