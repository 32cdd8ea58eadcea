/*
 * A value holder with content-based equality. The constructor stores the given array itself, so a
 * later change to that array also changes how the object compares and hashes.
 */
package app.model2;

import java.util.Arrays;
import java.util.Objects;

/**
 * The play queue as the media session reports it: its title, the song ids in queue order and the
 * id of the current song.
 */
public final class LyricsInfo {
    public final String title;
    public final long[] songIds;
    public final long currentId;

    public LyricsInfo(String title, long[] songIds, long currentId) {
        this.title = title;
        this.songIds = songIds;
        this.currentId = currentId;
    }

    public LyricsInfo() {
        // The empty value has title "", no ids and current id 0.
        this("", new long[0], 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LyricsInfo)) {
            return false;
        }
        LyricsInfo other = (LyricsInfo) obj;
        // Arrays.equals compares the ids element by element; == on the arrays would only compare
        // references.
        return Objects.equals(title, other.title) && Arrays.equals(songIds, other.songIds) && currentId == other.currentId;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode keeps the hash consistent with equals: equal id contents give equal
        // hashes.
        return (Objects.hashCode(title) * 31 + Arrays.hashCode(songIds)) * 31 + Long.hashCode(currentId);
    }
}
