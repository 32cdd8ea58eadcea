/*
 * Lets ExoPlayer buffer and start playback without any limits, and reports preparation to an
 * optional callback.
 */
package app.media;

import app.listener2.ActionCallback;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

/**
 * Every check answers true and every lifecycle hook is empty; the only behaviour is forwarding onPrepared()
 * to the listener.
 */
public final class PlaybackLoadControl implements LoadControl {
    /**
     * Read only when onPrepared runs, so it can be assigned at any point before that; a null value
     * there skips the notification.
     */
    public ActionCallback listener;

    @Override
    public Allocator getAllocator() {
        // Each call returns a new allocator that trims on reset and hands out 20-byte individual
        // allocations.
        return new DefaultAllocator(true, 20);
    }

    @Override
    public long getBackBufferDurationUs() {
        // Zero means no media behind the playback position is kept for seeking back.
        return 0;
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onReleased() {
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroupArray, ExoTrackSelection[] trackSelectionArray) {
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return true;
    }

    @Override
    public boolean shouldContinueLoading(long playbackPosition, long bufferedDuration, float playbackSpeed) {
        // Answering true whatever the buffered duration means loading is never paused.
        return true;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDuration, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        // Playback may start or resume as soon as the player asks, even while rebuffering.
        return true;
    }

    // Notifies the listener, if one is set.
    @Override
    public void onPrepared() {
        // Copying the field to a local makes the null check and the call use the same reference.
        ActionCallback callback = this.listener;
        if (callback != null) {
            callback.onAction();
        }
    }
}
