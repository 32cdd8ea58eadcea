package app.model;

import java.io.Serializable;

/**
 * Serializable track whose path doubles as its display text.
 */
public class Track implements Serializable {
    public String path;
    public String album;
    public String artist;
    public String title;
    // Display name, and size and duration as shown text.
    public String name;
    public String size;
    public String duration;

    @Override
    public String toString() {
        return path;
    }
}
