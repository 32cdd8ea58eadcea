/*
 * Collects image addresses from database records. Each result's imageUrl child is turned into a
 * string and appended to MediaManager.pathList, and completion does nothing further.
 */
package app.listener;

import com.google.firebase.database.DataSnapshot;
import com.brarelio.pdfreader.androidapp.Activity.SplashActivity;

import app.util.MediaManager;

public class ImageUrlListener implements MediaManager.DataCallback {
    public final SplashActivity activity;

    @Override
    public void onResult(DataSnapshot data) {
        String url = data.child("imageUrl").getValue().toString();
        MediaManager.pathList.add(url);
    }

    @Override
    public void onComplete() {
    }

    public ImageUrlListener(SplashActivity activity) {
        this.activity = activity;
    }
}
