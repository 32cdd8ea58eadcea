package app.album.data;

import app.model2.Folder;
import app.model2.Song;
import java.util.List;

/**
 * Mapper for {@link Folder}
 *
 */
public interface FolderDao {

    //w.r.t folder
    List<Folder> getAllFolders();
    /**
     * Stores a new folder and returns the int result of the insert.
     */
    int insertFolder(Folder folder);
    Folder findFolder(long folderId);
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
}
