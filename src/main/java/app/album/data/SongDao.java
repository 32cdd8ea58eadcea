/*
 * Lookups and edits of Genre records and their Song lists, counts and positions, plus table
 * creation and a writable database handle. DataModuleBindings answers it with ItemStoreImpl.
 */
package app.album.data;

import android.database.sqlite.SQLiteDatabase;

import app.model2.Genre;
import app.model2.Song;
import java.util.List;

/**
 * DAO object for {@link Genre}
 *
 */
public interface SongDao {

    List<Genre> getAllPlaylists();
    Genre findPlaylist(long id);
    List<Song> getSongsOf(long genreId);
    /**
     * Returns a long, while removeSong and count return an int.
     */
    long addSongsByName(String name, List<Song> songList);
    boolean exists(String name);
    int count();

    int removeSong(long songId);
    void updatePosition(long songId, long oldPos);
    long addSongsToPlaylist(long genreId, List<Song> songList);

    /**
     * Creates the tables when they are missing.
     */
    void onCreate(SQLiteDatabase db);
    SQLiteDatabase getWritableDatabase();
}
