/*
 * Immutable snapshot of a playback queue: id, name, repeat and shuffle modes, seek position and an
 * integer state, all compared in equals and hashCode. toString prints a readable list of the
 * fields instead of JSON. The no-argument constructor gives zeros and an empty name.
 */
package app.model2;

import java.util.Objects;

/**
 * Information Of The Queue
 */
public final class QueueInfo {
    public final long id;
    public final String name;
    public final int repeatMode;
    public final int shuffleMode;
    public final long seekPos;
    public final int state;

    public QueueInfo(long id, String name, int repeatMode, int shuffleMode, long seekPos, int state) {
        this.id = id;
        this.name = name;
        this.repeatMode = repeatMode;
        this.shuffleMode = shuffleMode;
        this.seekPos = seekPos;
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QueueInfo) {
                QueueInfo queueInfo = (QueueInfo) obj;
                // Two snapshots are equal only when all six fields match, including the seek
                // position. The same queue at two moments of playback is therefore unequal.
                if (this.id == queueInfo.id && Objects.equals(this.name, queueInfo.name) && this.repeatMode == queueInfo.repeatMode && this.shuffleMode == queueInfo.shuffleMode && this.seekPos == queueInfo.seekPos && this.state == queueInfo.state) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.id);
        String name = this.name;
        int hashCode2 = (hashCode * 31) + (name != null ? name.hashCode() : 0);
        // The six fields are folded in declaration order with the multiplier 31. Long.hashCode
        // reduces the 64-bit id and seekPos to an int by XOR-ing their two halves.
        return (((((((hashCode2 * 31) + Integer.hashCode(this.repeatMode)) * 31) + Integer.hashCode(this.shuffleMode)) * 31) + Long.hashCode(this.seekPos)) * 31) + Integer.hashCode(this.state);
    }

    @Override
    public String toString() {
        // Produces, for example, QueueInfo(id=3, name=Main, repeatMode=0, shuffleMode=1,
        // seekPos=1200, state=0).
        StringBuilder sb = new StringBuilder();
        sb.append("QueueInfo(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", repeatMode=");
        sb.append(this.repeatMode);
        sb.append(", shuffleMode=");
        sb.append(this.shuffleMode);
        sb.append(", seekPos=");
        sb.append(this.seekPos);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(")");
        return sb.toString();
    }

    public QueueInfo() {
        this(0, "", 0, 0, 0, 0);
    }
}
