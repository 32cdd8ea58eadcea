/*
 * Holds three mutable result lists. The second constructor takes a bitmask that swaps chosen
 * arguments for fresh empty lists: bit 1 for songs, 2 for albums, 4 for artists.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results: matching songs, albums and artists.
 */
public final class SummaryData {
    public List<Song> songs;
    public List<Track> albums;
    public List<Playlist> artists;

    public SummaryData(List<Song> songs, List<Track> albums, List<Playlist> artists) {
        this.songs = songs;
        this.albums = albums;
        this.artists = artists;
    }

    /** Uses an empty list for each argument whose bit is set in defaults. */
    public SummaryData(List<Song> songs, List<Track> albums, List<Playlist> artists, int defaults) {
        // For example, defaults 5 (1|4) gives empty songs and artists and keeps the albums passed
        // in; 0 keeps all three.
        this((defaults & 1) != 0 ? new ArrayList<>() : songs, (defaults & 2) != 0 ? new ArrayList<>() : albums,
                (defaults & 4) != 0 ? new ArrayList<>() : artists);
    }
}
