package app.playback;

/**
 * Playback states
 *
 */
public enum PlaybackState {

    /** playback is started **/
    STATE_START,

    /** playback is fast backward **/
    STATE_REWIND,

    /** playback is fast forward **/
    STATE_FORWARD,

    /** playback is ended **/
    STATE_END
}
