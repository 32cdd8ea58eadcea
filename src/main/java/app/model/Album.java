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
    // The video screens read the bucket id, the folder's shown name, its directory and the
    // track list under these names.
    public String id;
    public String folderName;
    public String path;
    public ArrayList<Track> videoList = tracks;
    public ArrayList<Track> videos = tracks;

    public Album() {
    }

    /**
     * name is the bucket id, artist the folder's shown name, extra its directory.
     */
    public Album(String name, String artist, String extra, ArrayList<Track> tracks) {
        this.name = name;
        this.artist = artist;
        // The caller's list is stored as given, not copied.
        this.tracks = tracks;
        this.id = name;
        this.folderName = artist;
        this.path = extra;
        this.videoList = tracks;
        this.videos = tracks;
    }

    @Override
    public String toString() {
        return name;
    }
}
