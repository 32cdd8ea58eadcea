/*
 * Declares track lookups (all, by id, by string and int query) and songs fetched by a long key.
 */
package app.album.data;

import app.model2.Song;
import app.model2.Track;

import java.util.List;

public interface ItemStore {
    
    List<Track> getAll();
    
    List<Song> getChildren(final long p0);
    
    Track getById(final long p0);
    
    List<Track> search(final String p0, final int p1);
    
}
