package app.model;

import java.io.Serializable;

/**
 * Serializable name with a selected state; the no-arg constructor leaves name null.
 */
public class SelectableItem implements Serializable {
    public String name;
    public boolean selected;
    // The hidden-file screens pass the file path as the name.
    public String path;
    public boolean checked;

    public SelectableItem() {
    }

    public SelectableItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
        this.path = name;
    }
}
