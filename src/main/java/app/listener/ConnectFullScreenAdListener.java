/*
 * Video lifecycle callbacks for an ad on the connect-to-server screen; onVideoEnd is overridden
 * with an empty body, so the end of a video triggers nothing.
 */
package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.ConnectToServerActivity;

public class ConnectFullScreenAdListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public final ConnectToServerActivity activity;

    public ConnectFullScreenAdListener(ConnectToServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
    }
}
