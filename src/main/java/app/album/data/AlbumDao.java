package app.album.data;

import app.model2.Playlist;
import app.model2.Track;
import java.util.List;

/**
 * Data layer for the artists ({@link Playlist}) and their albums ({@link Track})
 *
 */
public interface AlbumDao {

    /**
     * Returns every playlist this layer can see.
     */
    List<Playlist> getAll();

    /**
     * Looks up a single playlist by its id.
     */
    Playlist findById(long playlistId);

    /**
     * Lists the albums that belong to the given parent id.
     */
    List<Track> findByParent(long parentId);

    /**
     * Searches playlists by text, returning at most limit results.
     */
    List<Playlist> findByQuery(String query, int limit);
}
