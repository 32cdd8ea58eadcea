/*
 * Contract for driving the current playback: title, track ids, queue order, shuffle, seeking and
 * the media session. AppModuleInit binds it to the MediaRepository definition.
 */
package app.media;

import android.support.v4.media.session.MediaSessionCompat;

import app.model2.Song;

public interface PlaybackController {

    void setTitle(String title);

    String getCurrentTitle();

    long getDuration();

    Long getCurrentId();

    Long getNextId();

    String getArtistName();

    void setPlaybackState(Song songDetail);

    Song getPlaybackState();

    void setShuffle(boolean shuffle);

    long[] getQueueIds();

    void setMediaSession(MediaSessionCompat mediaSession);

    void setQueueIds(long[] queue);

    void seekTo(long seek);

    void moveQueueItem(int from, int to);

    void setLastPosition(long position);
}
