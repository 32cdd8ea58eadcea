/*
 * Handles the result of a permission request. Granting does nothing. A refusal shows a short
 * toast, whichever permissions were denied.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

/**
 * The splash screen's answer to the storage and camera permission request. Granting lets start-up
 * go on as it is; a refusal is told to the user, since the galleries, the editor and the status
 * saver need those permissions.
 */
public class PermissionListener extends PermissionHandler {
    public final MediaManager.MarkerListener callback;
    public final Activity activity;

    public PermissionListener(MediaManager.MarkerListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Nothing more to do: the splash screen carries on.
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        // Uses the stored activity as the toast's context, not the context passed in.
        Toast.makeText(activity, "Storage and camera permissions are required to use this app.",
                Toast.LENGTH_SHORT).show();
    }
}
