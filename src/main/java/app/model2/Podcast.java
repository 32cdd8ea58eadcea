/*
 * Plain value holder for one podcast episode with no behaviour of its own. It does not extend
 * Entity, so it has no isSame.
 */
package app.model2;

/**
 * Podcast Model (Object) Of Podcast
 *
 */
public final class Podcast {
    public final long id;
    public final String title;
    public final String artist;
    public final long duration;
    public final int trackNumber;
    public final String description;

    public Podcast(long id, String title, String album, String artist, long duration, int trackNumber, String description) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.description = description;
    }

    /** Uses default values for the arguments whose bit is set in defaults. */
    public Podcast(long id, String title, String album, String artist, long duration, int trackNumber, String description, int defaults) {
        // Bits 1 to 64 follow argument order. Each flagged number defaults to 0 and each flagged
        // string to empty.
        this((defaults & 1) != 0 ? 0 : id, (defaults & 2) != 0 ? "" : title, (defaults & 4) != 0 ? "" : album, (defaults & 8) != 0 ? "" : artist, (defaults & 16) != 0 ? 0 : duration, (defaults & 32) != 0 ? 0 : trackNumber, (defaults & 64) != 0 ? "" : description);
    }

    public Podcast() {
        // 127 sets all seven bits, so every field gets its default.
        this(0, null, null, null, 0, 0, null, 127);
    }
}
