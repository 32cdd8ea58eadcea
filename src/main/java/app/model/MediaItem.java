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
    // Shown size text, and the path and name as the video player reads them.
    public String size;
    public String filePath;
    public String title;
    public boolean isSelected;
    public boolean checked;
}
