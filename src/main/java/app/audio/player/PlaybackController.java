/*
 * Sets out the operations for driving a MediaSessionCompat. A caller feeds it the queue, range,
 * extras, playback state, position and duration, and sends it transport commands such as play,
 * rewind, skip and seek. It reports a stop through setOnStop, and state changes through
 * setOnStateChange as a callback that gets the controller and two Boolean values.
 */
package app.audio.player;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.model2.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface PlaybackController {
    void start();

    void setRange(int currentIndex, int totalItems);

    void setExtras(Bundle extras);

    void setPlaybackState(PlaybackStateCompat playbackState);

    void setListener(Song listener);

    void setOnStop(Function1<? super PlaybackController, Unit> listener);

    void setActive(boolean active);

    void setQueue(long[] items, String currentItem);

    void setOnStateChange(Function3<? super PlaybackController, ? super Boolean, ? super Boolean, Unit> listener);

    void onPlay();

    void setExtrasFromBundle(Bundle extra);

    void seekToNext(long position);

    void setQueueItems(long[] items, String currentItem);

    void release();

    void setPosition(long length);

    void setDuration(long length);

    void reset();

    void rewind();

    void skipToNext();

    void stop();

    MediaSessionCompat getMediaSession();

    Long getCurrentPosition();

    void seekTo(long position);
}
