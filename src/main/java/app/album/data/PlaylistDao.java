package app.album.data;

import app.model2.MediaFolder;
import app.model2.Song;
import java.util.List;

/**
 * Data layer for {@link MediaFolder}
 *
 */
public interface PlaylistDao {

    /**
     * Looks up one media folder by its id.
     */
    MediaFolder getFolder(long folderId);
    List<MediaFolder> getFolders();
    /**
     * Resolves each id in the array to its song.
     */
    List<Song> getSongsByIds(long[] songIds);

}
