/*
 * Turns a seek bar percentage into a playback position and sends it to the player's transport
 * controls.
 */
package app.ui.library;

import android.support.v4.media.session.MediaControllerCompat;

import app.model2.Podcast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeekBarProgressLambda extends Lambda implements Function1 {
    public final SongDetailFragment activity;

    public SeekBarProgressLambda(SongDetailFragment songDetailFragment) {
        super(1);
        this.activity = songDetailFragment;
    }

    @Override
    public Object invoke(Object o) {
        float floatValue = ((Number) o).floatValue();
        Podcast podcast = this.activity.getState().currentData.getValue();
        if (podcast == null) {
            // Without a current track a default Podcast is built, so the arithmetic below still
            // has an object to read.
            podcast = new Podcast(0L, null, null, null, 0L, 0, null, 127);
        }
        MediaControllerCompat.TransportControls controls = this.activity.getPlayer().getTransportControls();
        if (controls != null) {
            // Position is percent times trackNumber over 100, so 25 with a trackNumber of 200000
            // seeks to 50000; nothing is sent when the player has no transport controls.
            controls.seekTo((long) (floatValue * podcast.trackNumber / 100));
        }
        return Unit.INSTANCE;
    }
}
