/*
 * Holds one playlist row: id, date added, name, song count and sort order. Every instance is built
 * through the defaults-mask constructor, called directly by Companion.fromCursor and indirectly by
 * the no-argument constructor. Entity.id is copied from playlistId only at construction, so later
 * writes to the public playlistId field do not change it. equals and hashCode cover all five
 * fields, and toString emits Gson JSON.
 */
package app.model2;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Playlist Model (Object)
 *
 */
public final class Playlist extends Entity {
    /**
     * Static holder for fromCursor, reached as Playlist.companion.
     */
    public static final Companion companion = new Companion(null);
    public long playlistId;
    public long dateAdded;
    public String name;
    public int songCount;
    public int sortOrder;

    /** Uses default values for the arguments whose bit is set in defaults. */
    public Playlist(long playlistId, long dateAdded, String name, int songCount, int sortOrder, int defaults) {
        // Defaults here are 0 for the numbers and an empty name. Bit 1 also controls the id given
        // to Entity, so both ids start equal.
        super((defaults & 1) != 0 ? 0 : playlistId);
        this.playlistId = (defaults & 1) != 0 ? 0 : playlistId;
        this.dateAdded = (defaults & 2) != 0 ? 0 : dateAdded;
        this.name = (defaults & 4) != 0 ? "" : name;
        this.songCount = (defaults & 8) != 0 ? 0 : songCount;
        this.sortOrder = (defaults & 16) != 0 ? 0 : sortOrder;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final Playlist fromCursor(Cursor cursor) {
            long playlistId = cursor.getLong(0);
            long dateAdded = cursor.getLong(1);
            String name = cursor.getString(2);
            // Mask 8 forces songCount to 0 whatever is passed, so the count has to be set
            // afterwards. Column 3 is read as sortOrder, so the expected columns are id, date
            // added, name and sort order.
            return new Playlist(playlistId, dateAdded, name, 0, cursor.getInt(3), 8);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Playlist) {
            Playlist playlist = (Playlist) obj;
            if (this.playlistId == playlist.playlistId && this.dateAdded == playlist.dateAdded && Objects.equals(this.name, playlist.name) && this.songCount == playlist.songCount && this.sortOrder == playlist.sortOrder) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines playlistId, dateAdded, name (0 when null), songCount and sortOrder in that
        // order with the multiplier 31, following the fields equals checks.
        int hashCode = Long.hashCode(this.playlistId);
        String name = this.name;
        int hashCode2 = (((hashCode * 31) + Long.hashCode(this.dateAdded)) * 31) + (name != null ? name.hashCode() : 0);
        return (((hashCode2 * 31) + Integer.hashCode(this.songCount)) * 31) + Integer.hashCode(this.sortOrder);
    }

    @Override
    public String toString() {
        String json = new Gson().toJson(this);
        return json;
    }

    public Playlist() {
        // 31 sets all five bits: the id, date, count and sort order become 0 and the name becomes
        // empty.
        this(0, 0, null, 0, 0, 31);
    }
}
