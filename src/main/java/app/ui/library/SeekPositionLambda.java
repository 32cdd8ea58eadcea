/*
 * Handles seek-bar moves: only moves made by the user become a seek, positioned at the percentage
 * times the current track's trackNumber over 100.
 */
package app.ui.library;

import app.model2.Podcast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SeekPositionLambda extends Lambda implements Function2 {
    public final SongDetailFragment activity;

    public SeekPositionLambda(SongDetailFragment songDetailFragment) {
        super(2);
        this.activity = songDetailFragment;
    }

    @Override
    public Object invoke(Object o, Object fromUser) {
        float floatValue = ((Number) o).floatValue();
        // Progress set by code arrives with fromUser false and causes no seek, so bar movement
        // driven by playback does not seek back into playback.
        if ((Boolean) fromUser) {
            Podcast podcast = this.activity.getState().currentData.getValue();
            if (podcast == null) {
                podcast = new Podcast(0L, null, null, null, 0L, 0, null, 127);
            }
            // 40 percent with a trackNumber of 180000 gives 72000; the int cast drops any
            // fraction, and with no current track a default Podcast is used.
            this.activity.getState().seekTo((int) (floatValue * podcast.trackNumber / 100));
        }
        return Unit.INSTANCE;
    }
}
