package app.media.controller;

import t.p.b.l;

/**
 * Common playback operations.
 */
public interface PlaybackControls {
    /**
     * Lets the owner drop whatever this controls holds; after release, nothing here says further
     * calls are valid.
     */
    void release();

    boolean isRepeating();

    void setRepeatMode(int mode);

    boolean isShuffling();

    void setShuffling(boolean shuffle);

    /**
     * Each subscriber receives the controls instance itself, so it can read back current values
     * without holding its own reference.
     */
    void subscribeToMetadata(l<? super PlaybackControls, t.l> callback);

    void subscribeToPlayback(l<? super PlaybackControls, t.l> callback);

    void subscribeToQueue(l<? super PlaybackControls, t.l> callback);

    void subscribeToState(l<? super PlaybackControls, t.l> callback);
}
