/*
 * Adapts album lookups to the PlaylistDao interface: the three default methods forward getFolder,
 * getFolders and getSongsByIds to getAlbum, getAlbums and getSongs, so an implementer writes only
 * those three.
 */
package app.album.data;

import app.model2.Folder;
import app.model2.Song;

import java.util.List;

/**
 * The music folders: the device's songs grouped by the folder that holds them. It answers as the
 * {@link PlaylistDao} too.
 */
public interface AlbumRepository extends PlaylistDao {

    /** The folder with this id, or an empty Folder. */
    Folder getAlbum(long folderId);

    /** Every folder, sorted by name. */
    List<Folder> getAlbums();

    List<Song> getSongs(long[] ids);

    @Override
    default Folder getFolder(long folderId) {
        return getAlbum(folderId);
    }

    @Override
    default List<Folder> getFolders() {
        return getAlbums();
    }

    @Override
    default List<Song> getSongsByIds(long[] songIds) {
        return getSongs(songIds);
    }
}
