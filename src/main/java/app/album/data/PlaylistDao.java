/*
 * Read-only lookups of Folder records and of Song lists by id. DataModuleBindings answers it with
 * AlbumRepositoryImpl.
 */
package app.album.data;

import app.model2.Folder;
import app.model2.Song;
import java.util.List;

/**
 * Data layer for {@link Folder}
 *
 */
public interface PlaylistDao {

    Folder getFolder(long folderId);
    List<Folder> getFolders();
    List<Song> getSongsByIds(long[] songIds);

}
