/*
 * A value object of four ints. equals compares them field by field, and the hash combines them
 * with multiplier 31, so equal states hash alike; the no-argument constructor gives all zeros.
 */
package app.model2;

/**
 * Playback progress as the media session reports it: position in ms, shuffle and repeat modes and the
 * PlaybackStateCompat state.
 */
public final class PlayerState {
    /**
     * As an int of milliseconds, the position can reach at most 2^31-1 ms, about 24.8 days.
     */
    public final int position;
    public final int shuffleMode;
    public final int repeatMode;
    public final int state;

    public PlayerState(int position, int shuffleMode, int repeatMode, int state) {
        this.position = position;
        this.shuffleMode = shuffleMode;
        this.repeatMode = repeatMode;
        this.state = state;
    }

    public PlayerState() {
        this(0, 0, 0, 0);
    }

    @Override
    public boolean equals(Object obj) {
        // null fails the instanceof test, so equals(null) is false.
        if (!(obj instanceof PlayerState)) {
            return false;
        }
        PlayerState other = (PlayerState) obj;
        return position == other.position && shuffleMode == other.shuffleMode && repeatMode == other.repeatMode && state == other.state;
    }

    @Override
    public int hashCode() {
        // For example, (1000, 0, 0, 3) gives ((1000*31+0)*31+0)*31+3 = 29791003; larger values
        // wrap around silently.
        return ((position * 31 + shuffleMode) * 31 + repeatMode) * 31 + state;
    }
}
