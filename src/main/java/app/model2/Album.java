/*
 * Holds one album row read from a database Cursor and compares two albums field by field.
 * fromCursor maps columns 0 to 6 in constructor order. The no-argument constructor goes through
 * the defaults-mask constructor, which chooses -1 or an empty string for each flagged argument.
 */
package app.model2;

import android.database.Cursor;

import java.util.Objects;

/**
 * Album Model (Object) Of Album
 *
 */
public final class Album extends Entity {
    public long albumId;
    public String title;
    public String artist;
    public long duration;
    public int trackNumber;
    public int year;
    public final String type;

    public Album(long albumId, String title, String artist, long duration, int trackNumber, int year, String type) {
        super(albumId);
        this.albumId = albumId;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.year = year;
        this.type = type;
    }

    /** Uses default values for the arguments whose bit is set in defaults. */
    public Album(long albumId, String title, String artist, long duration, int trackNumber, int year, String type, int defaults) {
        // Each mask bit stands for one argument in order: 1 albumId, 2 title, 4 artist, 8
        // duration, 16 trackNumber, 32 year, 64 type. Numbers default to -1 and strings to empty;
        // for example defaults 6 keeps the given albumId but blanks title and artist.
        this((defaults & 1) != 0 ? -1 : albumId, (defaults & 2) != 0 ? "" : title, (defaults & 4) != 0 ? "" : artist, (defaults & 8) != 0 ? -1 : duration, (defaults & 16) != 0 ? -1 : trackNumber, (defaults & 32) != 0 ? -1 : year, (defaults & 64) != 0 ? "" : type);
    }

    public Album() {
        // 127 sets all seven bits, so the null and zero arguments are all replaced.
        this(0, null, null, 0, 0, 0, null, 127);
    }

    /**
     * Columns are read by index, so the query must list id, title, artist, duration, track number,
     * year and type in that order.
     */
    public static final Album fromCursor(Cursor cursor) {
        long albumId = cursor.getLong(0);
        String title = cursor.getString(1);
        String artist = cursor.getString(2);
        long duration = cursor.getLong(3);
        int trackNumber = cursor.getInt(4);
        int year = cursor.getInt(5);
        String type = cursor.getString(6);
        return new Album(albumId, title, artist, duration, trackNumber, year, type);
    }

    @Override
    public boolean isSame(Entity entity) {
        // Unlike Entity.isSame, every field is compared here. Another Entity subclass makes the
        // cast throw ClassCastException.
        Album album = (Album) entity;
        return this.albumId == album.albumId && Objects.equals(this.title, album.title) && Objects.equals(this.artist, album.artist) && this.duration == album.duration && this.trackNumber == album.trackNumber && this.year == album.year && Objects.equals(this.type, album.type);
    }
}
