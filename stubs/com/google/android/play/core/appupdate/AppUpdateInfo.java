// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core, not served by any
// registry): what the store says about an update of this app.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    /** 1 no update available, 2 update available, 3 update in progress. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** 0 unknown, 11 downloaded ... */
    public int installStatus() {
        return installStatus;
    }

    /** Whether an update of this type (0 flexible, 1 immediate) can be started: only when one is available. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == 2 && (appUpdateType == 0 || appUpdateType == 1);
    }
}
