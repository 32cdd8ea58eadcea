package app.ui.viewmodels;

import android.support.v4.media.session.MediaControllerCompat;

import app.media.controller.MediaStateSource;
import app.scope.ScopeViewModel;

import kotlinx.coroutines.Dispatchers;

/**
 * The now-playing screen's link to the media session: its transport controls, the seek bar's
 * finished seeks and reloads of the session state. SongDetailViewModel adds the song, queue and
 * progress it publishes.
 */
public class NowPlayingViewModel extends ScopeViewModel {
    public final MediaStateSource connection;
    /** "state_bound" while the screen follows the progress, else "state_canceled". */
    public String status = "state_canceled";

    public NowPlayingViewModel(MediaStateSource connection) {
        super(Dispatchers.getMain());
        this.connection = connection;
    }

    /** Null until the browser is connected. */
    public MediaControllerCompat.TransportControls getTransportControls() {
        return connection.getTransportControls();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** Moves playback to the position the user let go of the seek bar at. */
    public void onSeekFinished(long position) {
        MediaControllerCompat.TransportControls controls = getTransportControls();
        if (controls != null) {
            controls.seekTo(position);
        }
    }

    /** Asks the player service to publish its state again. */
    public void reload() {
        MediaControllerCompat.TransportControls controls = getTransportControls();
        if (controls != null) {
            controls.sendCustomAction("action_set_media_state", null);
        }
    }
}
