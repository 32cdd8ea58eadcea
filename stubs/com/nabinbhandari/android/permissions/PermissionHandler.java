// Stand-in for com.nabinbhandari.android.permissions.PermissionHandler (nabinbhandari permissions
// library, not served by any registry): told the outcome of Permissions.check.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * onDenied is empty here; the library's shows a toast.
 */
public abstract class PermissionHandler {

    /** All the permissions asked for are granted. */
    public abstract void onGranted();

    /** Some permissions were refused; they are listed in deniedPermissions. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
