package app.album.data;

import app.model2.Song;
import java.util.List;

/**
 * Mapper to data from {@link Song}
 *
 */
public interface TrackDao {

    /**
     * Returns the title of the track with this id.
     */
    String getTitle(long id);
    List<Song> getAllTracks();
    /**
     * Returns the recently added or played tracks.
     */
    List<Song> getRecentTracks();
    Song findTrack(long id);
    List<Song> getTracksByIds(long[] trackIds);
    /**
     * Searches tracks by name, returning at most limit results.
     */
    List<Song> searchTracks(String name, int limit);
    /**
     * Counts how many of the given ids match stored tracks.
     */
    int countByIds(long[] trackIds);
    /**
     * All tracks in the given MediaStore sort order, e.g. "title" or "date_added DESC".
     */
    List<Song> getSortedTracks(String sortOrder);
    /**
     * Deletes the tracks from the device and returns how many went.
     */
    int deleteTracks(long[] trackIds);
}
