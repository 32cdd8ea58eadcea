/*
 * Reacts to a media connection flag. Each time the flag becomes true, it sends the custom action
 * "action_set_media_state" with no extras through the media source's transport controls; false
 * does nothing.
 */
package app.ui.viewmodels;

import android.support.v4.media.session.MediaControllerCompat;
import androidx.lifecycle.Observer;
import app.media.controller.MediaStateSource;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionObserver<T> implements Observer<Boolean> {
    public final MediaStateSource $mediaPlaybackConnection;

    public ConnectionObserver(MediaStateSource mediaPlaybackConnection) {
        this.$mediaPlaybackConnection = mediaPlaybackConnection;
    }

    @Override
    public final void onChanged(Boolean connected) {
        // A null flag makes this check throw before the branch.
        Intrinsics.checkExpressionValueIsNotNull(connected, "connected");
        if (connected.booleanValue()) {
            MediaControllerCompat.TransportControls transportControls = this.$mediaPlaybackConnection.getTransportControls();
            // When the controls are not available, the action is dropped, not retried.
            if (transportControls != null) {
                transportControls.sendCustomAction("action_set_media_state", null);
            }
        }
    }
}
