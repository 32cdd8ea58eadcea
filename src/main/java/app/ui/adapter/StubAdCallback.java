package app.ui.adapter;

import com.google.android.gms.ads.VideoController;

/**
 * Extends VideoLifecycleCallbacks and overrides onVideoEnd() with an empty body, so that callback
 * does nothing here.
 */
public class StubAdCallback extends VideoController.VideoLifecycleCallbacks {
    public StubAdCallback(ImageAdapter adapter){

    }

    @Override
    public void onVideoEnd() {
    }
}
