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

    @Override
    public String toString() {
        return path;
    }
}
