package app.media.controller;

import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.ArrayList;

public final class MediaDefaults {
    /**
     * A placeholder state with every numeric field zero and the update time taken once when the
     * class loads.
     */
    public static final PlaybackStateCompat EMPTY_PLAYBACK_STATE;

    static {
        ArrayList<PlaybackStateCompat.CustomAction> customActions = new ArrayList<>();
        long updateTime = SystemClock.elapsedRealtime();
        // Position, buffered position, speed and actions are all 0; the -1 is the active queue
        // item id.
        PlaybackStateCompat state = new PlaybackStateCompat(0, 0L, 0L, 0.0F, 0L, 0, null, updateTime,
                customActions, -1L, null);
        EMPTY_PLAYBACK_STATE = state;
        // This metadata is built with an empty id and zero duration, but the result is not stored.
        MediaMetadataCompat.b metadataBuilder = new MediaMetadataCompat.b();
        metadataBuilder.a("android.media.metadata.MEDIA_ID", "");
        metadataBuilder.a("android.media.metadata.DURATION", 0L);
        metadataBuilder.a();
    }

}
