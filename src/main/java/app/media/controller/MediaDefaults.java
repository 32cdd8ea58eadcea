/*
 * Holds a shared playback state meaning nothing is loaded, for use before the session reports one.
 */
package app.media.controller;

import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;


public final class MediaDefaults {
    public static final PlaybackStateCompat EMPTY_PLAYBACK_STATE;

    static {
        long updateTime = SystemClock.elapsedRealtime();
        // State 0 is STATE_NONE, with position 0 and speed 0, so the position stays 0 however far
        // elapsedRealtime moves. No actions are offered, and -1 marks that no queue item is
        // active.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder().setState(0, 0L, 0.0F, updateTime)
                .setBufferedPosition(0L).setActions(0L).setActiveQueueItemId(-1L).build();
        EMPTY_PLAYBACK_STATE = state;
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString("android.media.metadata.MEDIA_ID", "");
        metadataBuilder.putLong("android.media.metadata.DURATION", 0L);
        metadataBuilder.build();
    }

}
