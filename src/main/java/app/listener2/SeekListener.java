package app.listener2;

/**
 * Listener to seek changed callback
 *
 */
public interface SeekListener {

    /**
     * Passes the position together with its maximum so the receiver can scale progress without
     * knowing the track length.
     */
    void onSeekChanged(int position, int max);
}
