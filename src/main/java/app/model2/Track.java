/*
 * Holds one song row: id, title, artist, duration, play count and list position.
 * Companion.fromCursor builds it from a Cursor whose column layout depends on whether the caller
 * passes a duration. Entity.id is set from trackId only at construction. equals and hashCode
 * compare all six fields, and toString emits Gson JSON.
 */
package app.model2;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Track Model (Object) Of Song
 *
 */
public final class Track extends Entity {
    /**
     * Static holder for fromCursor, reached as Track.companion.
     */
    public static final Companion companion = new Companion(null);
    public long trackId;
    public String title;
    public String artist;
    public long duration;
    public int playCount;
    public int position;

    public Track(long trackId, String title, String artist, long duration, int playCount, int position) {
        super(trackId);
        this.trackId = trackId;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.playCount = playCount;
        this.position = position;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Without a given duration the cursor holds it in column 3 and the counters follow it.
         */
        public final Track fromCursor(Cursor cursor, long duration) {
            long trackId = cursor.getLong(0);
            String title = cursor.getString(1);
            String artist = cursor.getString(2);
            // With duration 0, columns 3, 4 and 5 give duration, play count and position. With
            // duration 180000, the duration comes from the argument and columns 3 and 4 give play
            // count and position. A 0 argument therefore always means the duration is read from
            // the cursor.
            long trackDuration = duration == 0 ? cursor.getLong(3) : duration;
            int playCount = duration == 0 ? cursor.getInt(4) : cursor.getInt(3);
            int position = duration == 0 ? cursor.getInt(5) : cursor.getInt(4);
            return new Track(trackId, title, artist, trackDuration, playCount, position);
        }
    }

    /** Uses default values for the arguments whose bit is set in defaults. */
    public Track(long trackId, String title, String artist, long duration, int playCount, int position, int defaults) {
        // Bits 1 to 32 follow argument order. Each flagged number defaults to 0 and each flagged
        // string to empty.
        this((defaults & 1) != 0 ? 0 : trackId, (defaults & 2) != 0 ? "" : title, (defaults & 4) != 0 ? "" : artist, (defaults & 8) != 0 ? 0 : duration, (defaults & 16) != 0 ? 0 : playCount, (defaults & 32) != 0 ? 0 : position);
    }

    public Track() {
        // 63 sets all six bits, so the null and zero arguments become defaults.
        this(0, null, null, 0, 0, 0, 63);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Track) {
            Track track = (Track) obj;
            // Two tracks are equal only when every field matches, so the same song at a different
            // position or with a different play count is unequal.
            if (this.trackId == track.trackId && Objects.equals(this.title, track.title) && Objects.equals(this.artist, track.artist) && this.duration == track.duration && this.playCount == track.playCount && this.position == track.position) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // trackId, title, artist, duration, playCount and position are folded in that order with
        // the multiplier 31, and a null string counts as 0.
        int hashCode = Long.hashCode(this.trackId) * 31;
        String title = this.title;
        int hashCode2 = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        String artist = this.artist;
        int hashCode3 = (hashCode2 + (artist != null ? artist.hashCode() : 0)) * 31;
        int hashCode4 = (Long.hashCode(this.duration) + hashCode3) * 31;
        int hashCode5 = (Integer.hashCode(this.playCount) + hashCode4) * 31;
        return Integer.hashCode(this.position) + hashCode5;
    }

    @Override
    public String toString() {
        String json = new Gson().toJson(this);
        return json;
    }
}
