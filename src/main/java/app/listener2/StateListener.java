package app.listener2;

import app.playback.PlaybackState;

/**
 * Listener to state changed callback
 *
 */
public interface StateListener {

    /**
     * Passes the seek position with every state so the receiver can resume or redraw without a
     * second query.
     */
    void onStateChanged(PlaybackState state, int seekPos);
}
