/*
 * A serializable, named group of MediaItem entries with a MediaType. The two-argument constructor
 * copies the name, the list and the type into a second set of fields.
 */
package app.model;

import app.util.MediaType;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    public String name;
    public ArrayList<MediaItem> items = new ArrayList<MediaItem>();
    public MediaType type;
    // The gallery screens read the same name, list and type under these names.
    public String path;
    /**
     * Both fields point to the same list at first, but assigning a new list to one field later
     * does not update the other.
     */
    public ArrayList<MediaItem> files = items;
    public MediaType mediaType;

    public Category() {
    }

    public Category(String name, MediaType type, ArrayList<MediaItem> items) {
        this.name = name;
        this.type = type;
        this.items = items;
        this.path = name;
        this.files = items;
        this.mediaType = type;
    }

    @Override
    public String toString() {
        // type must be non-null; after the no-argument constructor it stays null, so this call
        // throws.
        return name + type.toString();
    }
}
