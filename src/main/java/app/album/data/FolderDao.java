package app.album.data;

import android.database.sqlite.SQLiteDatabase;

import app.model2.Album;
import app.model2.Song;
import java.util.List;

/**
 * Mapper for the favorites ({@link Album})
 *
 */
public interface FolderDao {

    //w.r.t folder
    List<Album> getAllFolders();
    /**
     * Stores a new folder and returns the int result of the insert.
     */
    int insertFolder(Album folder);
    Album findFolder(long folderId);
    boolean hasSongs(long folderId);
    /**
     * Tells whether the folder with this id is marked as a favourite.
     */
    boolean isFavorite(long id);

    /**
     * Removes every folder whose id is in the array and returns an int count.
     */
    int deleteFolders(long[] idsToRemove);

    //w.r.t items in folder.
    List<Song> getFolderSongs(long folderId);
    /**
     * Counts how many of the given ids are inside the context folder.
     */
    int countInFolder(long contextId, long[] ids);
    /**
     * Adds the songs to the folder and returns an int count.
     */
    int addSongs(long folderId, List<Song> songs);
    /**
     * Moves one song into the given folder.
     */
    int moveSong(long folderId, long songId);
    /**
     * Takes the songs with these ids out of the folder and returns an int count.
     */
    int removeSongs(long folderId, long[] songIds);

    //w.r.t the store's tables.
    /**
     * Creates the tables when they are missing.
     */
    void onCreate(SQLiteDatabase db);
    SQLiteDatabase getWritableDatabase();
}
