package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable album with its tracks.
 */
public class Album implements Serializable {
    public String name;
    public String artist;
    public ArrayList<Track> tracks = new ArrayList<Track>();

    public Album() {
    }

    /**
     * The extra argument is not stored.
     */
    public Album(String name, String artist, String extra, ArrayList<Track> tracks) {
        this.name = name;
        this.artist = artist;
        // The caller's list is stored as given, not copied.
        this.tracks = tracks;
    }

    @Override
    public String toString() {
        return name;
    }
}
