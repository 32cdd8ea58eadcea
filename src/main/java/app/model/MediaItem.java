package app.model;

import java.io.Serializable;

/**
 * Serializable media entry; every field starts null or false.
 */
public class MediaItem implements Serializable {
    public String path;
    public String name;
    public String thumbnail;
    public boolean selected;
}
