/*
 * Extends PlaybackController with three calls the service needs: pause, a playing check, and
 * playing one song by id.
 */
package app.audio.player;

/**
 * The song player the playback service drives: the session controls of {@link PlaybackController}
 * plus pausing and playing a song by id.
 */
public interface PlayerModel extends PlaybackController {

    void pause();

    boolean isPlaying();

    /** Makes the song with this id current and plays it. */
    void playSong(long id);
}
