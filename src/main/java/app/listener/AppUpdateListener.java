/*
 * Handles in-app update install progress for the dashboard: status 11 shows a ready toast, status
 * 4 unregisters the dashboard's stored install listener from its update manager, and any other
 * status is only logged.
 */
package app.listener;

import android.util.Log;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.Activity.DashboardActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class AppUpdateListener implements InstallStateUpdatedListener {

    public final DashboardActivity activity;

    public AppUpdateListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState o) {
        InstallState installState = o;
        if (installState.installStatus() == 11) {
            Toast.makeText(activity.activity, "New app is ready!", Toast.LENGTH_SHORT).show();

        } else if (installState.installStatus() == 4) {
            // The manager can be null here, so the unregister call is guarded; it removes the
            // listener kept on the dashboard, whichever object that is.
            if (activity.appUpdateManager != null) {
                activity.appUpdateManager.unregisterListener(activity.installStateListener);
            }

        } else {
            Log.i("TAG", "InstallStateUpdatedListener: state: " + installState.installStatus());
        }
    }
}
