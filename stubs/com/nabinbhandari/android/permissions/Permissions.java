// Stand-in for com.nabinbhandari.android.permissions.Permissions (nabinbhandari permissions library,
// not served by any registry). check() reports onGranted at once when every permission is held;
// otherwise, from an activity, it asks the user for the missing ones (the activity's
// ActivityCompat.requestPermissions round trip) and reports onGranted or onDenied with the answer.
// When the system says a rationale should be shown first, a dialog with the rationale comes before
// the request; cancelling it reports onDenied. Any other context cannot ask, so the missing
// permissions are reported denied.
package com.nabinbhandari.android.permissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

public class Permissions {
    private static int requests;

    public static void check(Context context, String[] permissions, String rationale, Options options,
            final PermissionHandler handler) {
        final ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        // Only an activity can ask here, so any other context gets onDenied with the missing list
        // at once, whereas the library starts its own activity to ask from any context.
        if (!(context instanceof ComponentActivity)) {
            handler.onDenied(context, missing);
            return;
        }
        final ComponentActivity activity = (ComponentActivity) context;
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        final ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                "com.nabinbhandari.android.permissions#" + (requests++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        ArrayList<String> denied = new ArrayList<>();
                        for (String permission : missing) {
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                denied.add(permission);
                            }
                        }
                        if (denied.isEmpty()) {
                            handler.onGranted();
                        } else {
                            handler.onDenied(activity, denied);
                        }
                    }
                });
        launcher[0] = request;
        final String[] asked = missing.toArray(new String[0]);
        boolean explain = false;
        for (String permission : asked) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (!explain || rationale == null) {
            request.launch(asked);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(options.rationaleDialogTitle)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.launch(asked);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        launcher[0].unregister();
                        handler.onDenied(activity, missing);
                    }
                })
                .show();
    }

    /** Titles of the library's dialogs (this stand-in shows only the rationale dialog). */
    public static class Options {
        public String rationaleDialogTitle = "Permissions Required";
        public String settingsDialogTitle = "Permissions Required";

        public Options setRationaleDialogTitle(String rationaleDialogTitle) {
            this.rationaleDialogTitle = rationaleDialogTitle;
            return this;
        }

        public Options setSettingsDialogTitle(String settingsDialogTitle) {
            this.settingsDialogTitle = settingsDialogTitle;
            return this;
        }
    }
}
