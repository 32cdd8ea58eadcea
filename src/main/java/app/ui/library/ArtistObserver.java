/*
 * Keeps the waveform view's progress in step with an emitted playback position in milliseconds.
 * The current item's trackNumber is used as the total length, and the progress is a percentage
 * from 0 to 100.
 */
package app.ui.library;

import app.model2.Podcast;
import rm.com.audiowave.AudioWaveView;

public final class ArtistObserver<T> implements androidx.lifecycle.Observer {
    public final SongDetailFragment fragment;

    public ArtistObserver(SongDetailFragment songDetailFragment) {
        this.fragment = songDetailFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer num = (Integer) o;
        Podcast podcast = this.fragment.getState().currentData.getValue();
        int length = podcast != null ? podcast.trackNumber : 0;
        AudioWaveView audioWaveView = this.fragment.getBinding2().waveformView;
        float progress = audioWaveView.getProgress();
        float total = length;
        // shown position, rounded down to whole seconds
        int position = (int) (progress * total / 100) / 1000 * 1000;
        // Progress is only reset when the whole-second shown position differs from the new value.
        // For example, progress 50 with total 12,345 shows 6,000, so an emitted 6,000 leaves the
        // view unchanged.
        if (num == null || position != num.intValue()) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num, "it");
            // The value times 100 is divided by the total and clamped to 0 to 100; 6,000 against
            // 12,345 gives about 48.6.
            float percent = num.intValue() * 100 / total;
            if (percent < 0.0F) {
                percent = 0.0F;
            } else if (percent > 100.0F) {
                percent = 100.0F;
            }
            audioWaveView.setProgress(percent);
        }
    }
}
