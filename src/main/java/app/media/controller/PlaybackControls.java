/*
 * Declares playback controls that expose repeat and shuffle state and take callbacks that receive
 * the controls themselves. AppModuleDefinition binds this type to MediaPlaybackControls, and
 * PlayerViewModel receives it from the scope.
 */
package app.media.controller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Common playback operations.
 */
public interface PlaybackControls {
    void release();

    boolean isRepeating();

    void setRepeatMode(int mode);

    boolean isShuffling();

    void setShuffling(boolean shuffle);

    void subscribeToMetadata(Function1<? super PlaybackControls, Unit> callback);

    void subscribeToPlayback(Function1<? super PlaybackControls, Unit> callback);

    void subscribeToQueue(Function1<? super PlaybackControls, Unit> callback);

    void subscribeToState(Function1<? super PlaybackControls, Unit> callback);
}
