/*
 * Video lifecycle callbacks for the start screen's ad. The end of a video triggers nothing, and
 * other events keep the library defaults.
 */
package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.GetStartActivity;

public class GetStartBannerCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public final GetStartActivity activity;

    public GetStartBannerCallback(GetStartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
    }
}
