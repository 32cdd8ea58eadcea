/*
 * Stores favorites in two SQLite tables: favorites holds one row per favorite with a stored
 * song_count, and favorite_songs links favorite ids to song ids. Every write to the links
 * (addSongs, moveSong, removeSongs) ends with updateSongCount, so the stored count follows the
 * link rows. deleteFolders removes a favorite's links before its row. Song lists are kept as ids
 * and turned into songs by PlaylistStore.getTracksByIds in insertion order.
 */
package app.album.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model2.Album;
import app.model2.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites, kept in SQLite: each favorite row (an {@link Album}) and the ids of the songs it
 * holds; bound as the {@link FolderDao}. The songs themselves are read from MediaStore.
 */
public class TrackStore extends SQLiteOpenHelper implements FolderDao {
    public static final String DATABASE_NAME = "favorites.db";
    public static final String FAVORITES = "favorites";
    public static final String FAVORITE_SONGS = "favorite_songs";

    public final PlaylistStore songs;

    public TrackStore(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.songs = new PlaylistStore(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id has no AUTOINCREMENT; insertFolder writes it from the Album's albumId, so the caller
        // chooses every favorite's id.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + FAVORITES + " (id INTEGER PRIMARY KEY, title TEXT, artist TEXT,"
                + " artist_id INTEGER, song_count INTEGER, year INTEGER, type TEXT)");
        // The composite key holds each song once per favorite, so inserting a pair that is already
        // present is ignored.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + FAVORITE_SONGS + " (favorite_id INTEGER, song_id INTEGER,"
                + " PRIMARY KEY (favorite_id, song_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    private List<Album> queryFavorites(String selection, String[] args) {
        List<Album> favorites = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(FAVORITES,
                new String[]{"id", "title", "artist", "artist_id", "song_count", "year", "type"},
                selection, args, null, null, "title COLLATE NOCASE ASC");
        try {
            while (cursor.moveToNext()) {
                favorites.add(Album.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return favorites;
    }

    /**
     * Runs a single-value query such as COUNT(*) and returns that value, or 0 when the cursor has
     * no row.
     */
    private long count(String sql, String... args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private void updateSongCount(SQLiteDatabase db, long folderId) {
        // Recounts from favorite_songs instead of adding or subtracting, so the stored count stays
        // right when inserts were ignored or deletes matched nothing; the id is bound twice, for
        // the subquery and for the row.
        db.execSQL("UPDATE " + FAVORITES + " SET song_count = (SELECT COUNT(*) FROM " + FAVORITE_SONGS
                + " WHERE favorite_id = ?) WHERE id = ?", new Object[]{folderId, folderId});
    }

    @Override
    public List<Album> getAllFolders() {
        return queryFavorites(null, null);
    }

    /** Stores the favorite (replacing one with the same id) and returns its row id, -1 on failure. */
    @Override
    public int insertFolder(Album folder) {
        ContentValues values = new ContentValues();
        values.put("id", folder.albumId);
        values.put("title", folder.title);
        values.put("artist", folder.artist);
        // duration is stored as artist_id and trackNumber as song_count.
        values.put("artist_id", folder.duration);
        values.put("song_count", folder.trackNumber);
        values.put("year", folder.year);
        values.put("type", folder.type);
        // CONFLICT_REPLACE deletes the row with a clashing id and inserts anew, so storing an
        // existing favorite overwrites all its columns; its favorite_songs rows stay, since they
        // live in the other table.
        return (int) getWritableDatabase().insertWithOnConflict(FAVORITES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The favorite with this id, or an empty Album (id -1) when there is none. */
    @Override
    public Album findFolder(long folderId) {
        List<Album> favorites = queryFavorites("id = ?", new String[]{String.valueOf(folderId)});
        return favorites.isEmpty() ? new Album() : favorites.get(0);
    }

    @Override
    public boolean hasSongs(long folderId) {
        return count("SELECT COUNT(*) FROM " + FAVORITE_SONGS + " WHERE favorite_id = ?", String.valueOf(folderId)) > 0;
    }

    /** True when a favorite has this id or a favorite holds the song with this id. */
    @Override
    public boolean isFavorite(long id) {
        String value = String.valueOf(id);
        // The same value is looked up as a favorite id and as a song id in any favorite; the
        // second query runs only when the first finds nothing.
        return count("SELECT COUNT(*) FROM " + FAVORITES + " WHERE id = ?", value) > 0
                || count("SELECT COUNT(*) FROM " + FAVORITE_SONGS + " WHERE song_id = ?", value) > 0;
    }

    @Override
    public int deleteFolders(long[] idsToRemove) {
        SQLiteDatabase db = getWritableDatabase();
        int deleted = 0;
        for (long id : idsToRemove) {
            String[] args = {String.valueOf(id)};
            // Links go first so no favorite_songs rows remain for a deleted id; only favorites
            // rows count toward the result, so an id with links but no favorite row adds 0.
            db.delete(FAVORITE_SONGS, "favorite_id = ?", args);
            deleted += db.delete(FAVORITES, "id = ?", args);
        }
        return deleted;
    }

    /** The favorite's songs in the order they were added. */
    @Override
    public List<Song> getFolderSongs(long folderId) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(FAVORITE_SONGS, new String[]{"song_id"}, "favorite_id = ?",
                new String[]{String.valueOf(folderId)}, null, null, "rowid ASC");
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        long[] songIds = new long[ids.size()];
        for (int i = 0; i < songIds.length; i++) {
            songIds[i] = ids.get(i);
        }
        return songs.getTracksByIds(songIds);
    }

    @Override
    public int countInFolder(long contextId, long[] ids) {
        int found = 0;
        // One query per id; an id listed twice counts twice when present.
        for (long id : ids) {
            if (count("SELECT COUNT(*) FROM " + FAVORITE_SONGS + " WHERE favorite_id = ? AND song_id = ?",
                    String.valueOf(contextId), String.valueOf(id)) > 0) {
                found++;
            }
        }
        return found;
    }

    /** Adds the songs not yet in the favorite and returns how many were added. */
    @Override
    public int addSongs(long folderId, List<Song> songList) {
        SQLiteDatabase db = getWritableDatabase();
        int added = 0;
        for (Song song : songList) {
            ContentValues values = new ContentValues();
            values.put("favorite_id", folderId);
            values.put("song_id", song.id);
            // An ignored insert returns -1, so only new links count: adding songs 4, 4 and 7 to an
            // empty favorite returns 2.
            if (db.insertWithOnConflict(FAVORITE_SONGS, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                added++;
            }
        }
        updateSongCount(db, folderId);
        return added;
    }

    @Override
    public int moveSong(long folderId, long songId) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("favorite_id", folderId);
        values.put("song_id", songId);
        // Adds one link and returns 1, or 0 when the song was already in the favorite.
        int added = db.insertWithOnConflict(FAVORITE_SONGS, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1 ? 1 : 0;
        updateSongCount(db, folderId);
        return added;
    }

    @Override
    public int removeSongs(long folderId, long[] songIds) {
        SQLiteDatabase db = getWritableDatabase();
        int removed = 0;
        for (long songId : songIds) {
            // The composite key makes each delete return 0 or 1, so removed counts the links that
            // existed.
            removed += db.delete(FAVORITE_SONGS, "favorite_id = ? AND song_id = ?",
                    new String[]{String.valueOf(folderId), String.valueOf(songId)});
        }
        updateSongCount(db, folderId);
        return removed;
    }
}
