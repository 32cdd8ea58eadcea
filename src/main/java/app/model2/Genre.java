/*
 * Holds one genre row from a Cursor: id, name, date added and item count. isSame, used for list
 * comparison, checks id, name and count. equals and hashCode also include dateAdded, so a changed
 * date alone breaks equality but not sameness. toString emits Gson JSON.
 */
package app.model2;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.Objects;

/**
 * Genre Model (Object) Of Type Music
 *
 */
public final class Genre extends Entity {
    public final long genreId;
    public final String name;
    public final long dateAdded;
    public final int count;

    public Genre(long genreId, String name, long dateAdded, int count) {
        super(genreId);
        this.genreId = genreId;
        this.name = name;
        this.dateAdded = dateAdded;
        this.count = count;
    }

    /** Uses default values for the arguments whose bit is set in defaults. */
    public Genre(long genreId, String name, long dateAdded, int count, int defaults) {
        // Bits 1, 2, 4 and 8 default genreId, name, dateAdded and count to -1, empty, -1 and -1.
        // The no-argument constructor passes 15 to set all four.
        this((defaults & 1) != 0 ? -1 : genreId, (defaults & 2) != 0 ? "" : name, (defaults & 4) != 0 ? -1 : dateAdded, (defaults & 8) != 0 ? -1 : count);
    }

    public static final Genre fromCursor(Cursor cursor) {
        long genreId = cursor.getLong(0);
        String name = cursor.getString(1);
        // Columns 0 to 3 must be id, name, date added and count, in that order.
        return new Genre(genreId, name, cursor.getLong(2), cursor.getInt(3));
    }

    public Genre() {
        this(0, null, 0, 0, 15);
    }

    @Override
    public boolean isSame(Entity entity) {
        // Casting throws ClassCastException if the entity is not a Genre.
        Genre genre = (Genre) entity;
        return this.genreId == genre.genreId && Objects.equals(this.name, genre.name) && this.count == genre.count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Genre) {
                Genre genre = (Genre) obj;
                if (this.genreId == genre.genreId && Objects.equals(this.name, genre.name) && this.dateAdded == genre.dateAdded && this.count == genre.count) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fields are combined in the order genreId, name (0 when null), dateAdded, count, each
        // step multiplied by 31. These are the same fields equals checks.
        int hashCode = Long.hashCode(this.genreId);
        String name = this.name;
        int hashCode2 = (hashCode * 31) + (name != null ? name.hashCode() : 0);
        return (((hashCode2 * 31) + Long.hashCode(this.dateAdded)) * 31) + Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        String json = new Gson().toJson(this);
        return json;
    }
}
