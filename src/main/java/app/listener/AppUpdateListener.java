package app.listener;

import android.util.Log;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.Activity.DashboardActivity;

/**
 * Receives install-state updates for an in-app update.
 */
public class AppUpdateListener implements j.h.b.e.a.d.c {

    public final DashboardActivity activity;

    public AppUpdateListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        j.h.b.e.a.d.d installState = (j.h.b.e.a.d.d) o;
        // State 11 means the update is downloaded and ready to install.
        if (installState.a == 11) {
            Toast.makeText(activity.activity, "New app is ready!", Toast.LENGTH_SHORT).show();

        } else if (installState.a == 4) {
            if (activity.appUpdateManager != null) {
                activity.appUpdateManager.b(activity.installStateListener);
            }

        } else {
            Log.i("TAG", "InstallStateUpdatedListener: state: " + installState.a);
        }
    }
}
