/*
 * A Song is built either directly or from a cursor over PROJECTION. The constructor turns null
 * strings into "" and derives folderId from the path, so the other methods use the fields without
 * null checks. mediaId, getUri and toMediaItem build the forms the media session and browser use,
 * all from the id. equals and hashCode compare every stored field except the derived folderId,
 * while isSame checks only id, title and duration.
 */
package app.model2;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import com.google.gson.Gson;

import java.io.File;
import java.util.Objects;

/**
 * Song Model (Object), one row of MediaStore.Audio.Media
 */
public final class Song extends Entity {
    /** Columns read by fromCursor, in this order. */
    public static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATE_ADDED};

    public String title;
    public String artist;
    public String album;
    public long artistId;
    public long albumId;
    public long duration;
    public int trackNumber;
    public int year;
    /** The file's path. */
    public String path;
    /** Id of the folder holding the file: the hash of its lower-cased parent path, as MediaStore's bucket id. */
    public long folderId;
    public long dateAdded;

    public Song(long id, String title, String artist, String album, long artistId, long albumId, long duration,
                int trackNumber, int year, String path, long dateAdded) {
        super(id);
        this.title = title != null ? title : "";
        this.artist = artist != null ? artist : "";
        this.album = album != null ? album : "";
        this.artistId = artistId;
        this.albumId = albumId;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.year = year;
        this.path = path != null ? path : "";
        this.dateAdded = dateAdded;
        // For example, "/Music/Rock/a.mp3" has parent "/Music/Rock", which hashes as
        // "/music/rock"; an empty path has no parent, which gives 0. The int hash is widened to
        // long and can be negative.
        String parent = new File(this.path).getParent();
        this.folderId = parent != null ? parent.toLowerCase().hashCode() : 0;
    }

    public Song() {
        // The empty song uses -1 for its id, artist and album; MediaRepository treats id -1 as "no
        // current song".
        this(-1, "", "", "", -1, -1, 0, 0, 0, "", 0);
    }

    /** Reads the PROJECTION columns in order. */
    public static Song fromCursor(Cursor cursor) {
        // Indexes 0 to 10 follow the order of PROJECTION, so reordering one without the other
        // reads the wrong columns. A null string from the cursor becomes "" in the constructor.
        return new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getInt(7), cursor.getInt(8),
                cursor.getString(9), cursor.getLong(10));
    }

    /** The id the media session uses for this song. */
    public String mediaId() {
        return String.valueOf(id);
    }

    public Uri getUri() {
        // For example, id 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** A playable browser item carrying the song's id, title, artist and album. */
    public MediaBrowserCompat.MediaItem toMediaItem() {
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(mediaId())
                .setTitle(title)
                .setSubtitle(artist)
                .setDescription(album)
                .setMediaUri(getUri())
                .build();
        // Flagged playable only, not browsable, so a browser treats it as a leaf.
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    @Override
    public boolean isSame(Entity entity) {
        // The cast is unchecked: passing an Entity that is not a Song throws ClassCastException.
        Song song = (Song) entity;
        return this.id == song.id && Objects.equals(this.title, song.title) && this.duration == song.duration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Song)) {
            return false;
        }
        Song song = (Song) obj;
        // folderId is left out because it follows from path, which is compared.
        return id == song.id && Objects.equals(title, song.title) && Objects.equals(artist, song.artist)
                && Objects.equals(album, song.album) && artistId == song.artistId && albumId == song.albumId
                && duration == song.duration && trackNumber == song.trackNumber && year == song.year
                && Objects.equals(path, song.path) && dateAdded == song.dateAdded;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, artist, album, artistId, albumId, duration, trackNumber, year, path, dateAdded);
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and writes every field as JSON, including the derived
        // folderId.
        return new Gson().toJson(this);
    }
}
