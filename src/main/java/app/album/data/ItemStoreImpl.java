/*
 * Stores user playlists in two SQLite tables: playlists holds one row per playlist, and
 * playlist_songs links a playlist id to a song id with a position. Reads go through
 * queryPlaylists, which adds each playlist's song count with a subquery, while getSongsOf turns
 * the ordered song ids into songs through PlaylistStore. addSongsByName creates the playlist row
 * and then reuses addSongsToPlaylist to fill it.
 */
package app.album.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model2.Genre;
import app.model2.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's playlists, kept in SQLite: each playlist (a {@link Genre}: id, name, date added, song
 * count) and the ids of its songs in order; bound as the {@link SongDao}. The songs themselves are
 * read from MediaStore.
 */
public class ItemStoreImpl extends SQLiteOpenHelper implements SongDao {
    public static final String DATABASE_NAME = "playlists.db";
    public static final String PLAYLISTS = "playlists";
    public static final String PLAYLIST_SONGS = "playlist_songs";

    public final PlaylistStore songs;

    public ItemStoreImpl(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.songs = new PlaylistStore(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE name makes a second playlist with the same name fail on insert; AUTOINCREMENT
        // keeps the ids of deleted playlists from being handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PLAYLISTS
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, date_added INTEGER)");
        // The composite key allows a song only once per playlist, which is what lets
        // addSongsToPlaylist skip duplicates.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PLAYLIST_SONGS
                + " (playlist_id INTEGER, song_id INTEGER, position INTEGER, PRIMARY KEY (playlist_id, song_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both statements use IF NOT EXISTS, so running onCreate again leaves existing tables and
        // rows untouched.
        onCreate(db);
    }

    private List<Genre> queryPlaylists(String where, String[] args) {
        List<Genre> playlists = new ArrayList<>();
        // The song count is computed per row rather than stored, so it always matches
        // playlist_songs; the where text is spliced in, and its ? placeholders are bound from
        // args.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT p.id, p.name, p.date_added, (SELECT COUNT(*) FROM "
                + PLAYLIST_SONGS + " s WHERE s.playlist_id = p.id) FROM " + PLAYLISTS + " p"
                + (where != null ? " WHERE " + where : "") + " ORDER BY p.name COLLATE NOCASE ASC", args);
        try {
            while (cursor.moveToNext()) {
                playlists.add(Genre.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return playlists;
    }

    @Override
    public List<Genre> getAllPlaylists() {
        return queryPlaylists(null, null);
    }

    /** The playlist with this id, or an empty Genre (id -1) when there is none. */
    @Override
    public Genre findPlaylist(long id) {
        List<Genre> playlists = queryPlaylists("p.id = ?", new String[]{String.valueOf(id)});
        return playlists.isEmpty() ? new Genre() : playlists.get(0);
    }

    /** The playlist's songs in their stored order. */
    @Override
    public List<Song> getSongsOf(long genreId) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(PLAYLIST_SONGS, new String[]{"song_id"}, "playlist_id = ?",
                new String[]{String.valueOf(genreId)}, null, null, "position ASC");
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        // The ids go into the array in position order, and getTracksByIds returns songs in that
        // same order, dropping ids MediaStore no longer has.
        long[] songIds = new long[ids.size()];
        for (int i = 0; i < songIds.length; i++) {
            songIds[i] = ids.get(i);
        }
        return songs.getTracksByIds(songIds);
    }

    /** Creates a playlist with this name holding the songs; returns its id, or -1 when the name is taken. */
    @Override
    public long addSongsByName(String name, List<Song> songList) {
        // The name is checked first, so a taken name returns -1 without any write.
        if (exists(name)) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("date_added", System.currentTimeMillis());
        long id = getWritableDatabase().insert(PLAYLISTS, null, values);
        if (id != -1) {
            addSongsToPlaylist(id, songList);
        }
        return id;
    }

    @Override
    public boolean exists(String name) {
        Cursor cursor = getReadableDatabase().query(PLAYLISTS, new String[]{"id"}, "name = ?", new String[]{name},
                null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    @Override
    public int count() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + PLAYLISTS, null);
        try {
            // A COUNT query yields one row; the 0 covers a cursor with none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Takes the song out of every playlist and returns how many entries went. */
    @Override
    public int removeSong(long songId) {
        return getWritableDatabase().delete(PLAYLIST_SONGS, "song_id = ?", new String[]{String.valueOf(songId)});
    }

    @Override
    public void updatePosition(long songId, long oldPos) {
        // Writes oldPos as the position of every playlist_songs row for this song, in every
        // playlist that holds it.
        ContentValues values = new ContentValues();
        values.put("position", oldPos);
        getWritableDatabase().update(PLAYLIST_SONGS, values, "song_id = ?", new String[]{String.valueOf(songId)});
    }

    /** Appends the songs not yet in the playlist and returns how many were added. */
    @Override
    public long addSongsToPlaylist(long genreId, List<Song> songList) {
        SQLiteDatabase db = getWritableDatabase();
        long position;
        // COALESCE turns the MAX of an empty playlist into -1, so its first song lands at position
        // 0.
        Cursor cursor = db.rawQuery("SELECT COALESCE(MAX(position), -1) FROM " + PLAYLIST_SONGS + " WHERE playlist_id = ?",
                new String[]{String.valueOf(genreId)});
        try {
            position = cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
        long added = 0;
        for (Song song : songList) {
            ContentValues values = new ContentValues();
            values.put("playlist_id", genreId);
            values.put("song_id", song.id);
            values.put("position", position + 1);
            // Position advances only when the row went in, so skipped duplicates leave no gaps:
            // with positions 0 to 2 stored and songs A, B (already present) and C, A gets 3, B is
            // ignored, C gets 4, and 2 is returned.
            if (db.insertWithOnConflict(PLAYLIST_SONGS, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                position++;
                added++;
            }
        }
        return added;
    }
}
