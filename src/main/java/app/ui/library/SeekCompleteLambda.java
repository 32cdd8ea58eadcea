/*
 * Runs when a seek-bar drag ends and calls onSeekFinished on the screen's state, so the state can
 * end the seek in progress.
 */
package app.ui.library;

import app.ui.viewmodels.NowPlayingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeekCompleteLambda extends Lambda implements Function1 {
    public final SongDetailFragment activity;

    public SeekCompleteLambda(SongDetailFragment songDetailFragment) {
        super(1);
        this.activity = songDetailFragment;
    }

    @Override
    public Object invoke(Object o) {
        ((Number) o).floatValue();
        this.activity.getState().onSeekFinished();
        return Unit.INSTANCE;
    }
}
