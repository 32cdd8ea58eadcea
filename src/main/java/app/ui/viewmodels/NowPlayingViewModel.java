/*
 * Keeps the now-playing screen's link to the session's transport controls. Every call is dropped
 * while they are null. songInfo and playerState are filled from outside, and currentData and
 * currentMedia are the same LiveData object as songInfo. A drag of the seek bar posts each
 * position to progress and seeks at once. When the drag ends, the service is asked to publish its
 * state again, so the shown position follows real playback.
 */
package app.ui.viewmodels;

import android.support.v4.media.session.MediaControllerCompat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.media.controller.MediaStateSource;
import app.model2.PlayerState;
import app.model2.Podcast;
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
    /** The song now playing and the player's state; SongDetailViewModel fills them from the session. */
    public final MutableLiveData<Podcast> songInfo = new MutableLiveData<>();
    public final MutableLiveData<PlayerState> playerState = new MutableLiveData<>();
    /** The song now playing, under the names the screens read it by. */
    public final LiveData<Podcast> currentData = songInfo;
    public final LiveData<Podcast> currentMedia = songInfo;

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

    /** The lyrics shown for the current song; null while they load. */
    public final MutableLiveData<String> lyrics = new MutableLiveData<>();
    /** The playback position in ms that the seek bar shows. */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();

    public void setPosition(int position) {
        // postValue, so it may be called off the main thread; the value reaches observers later on
        // the main thread.
        progress.postValue(position);
    }

    /** Moves playback while the user drags the seek bar. */
    public void seekTo(int position) {
        // The position is posted before the seek is sent, so the bar shows the drag even before
        // the session answers or while it is disconnected.
        setPosition(position);
        MediaControllerCompat.TransportControls controls = getTransportControls();
        if (controls != null) {
            controls.seekTo(position);
        }
    }

    /** After a drag the session state is read again, so the shown position follows playback. */
    public void onSeekFinished() {
        reload();
    }

    /** Asks the player service to publish its state again. */
    public void reload() {
        MediaControllerCompat.TransportControls controls = getTransportControls();
        if (controls != null) {
            // The custom action carries no extras; without a connection nothing is asked.
            controls.sendCustomAction("action_set_media_state", null);
        }
    }
}
