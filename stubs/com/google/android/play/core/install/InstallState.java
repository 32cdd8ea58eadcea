// Stand-in for com.google.android.play.core.install.InstallState (Play Core, not served by any
// registry): the progress of an in-app update install.
package com.google.android.play.core.install;

public abstract class InstallState {
    /** One of the install status codes (4 installed, 11 downloaded ...). */
    public abstract int installStatus();
}
