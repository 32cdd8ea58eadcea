package app.model;

import java.io.Serializable;

/**
 * Serializable name with a selected state; the no-arg constructor leaves name null.
 */
public class SelectableItem implements Serializable {
    public String name;
    public boolean selected;

    public SelectableItem() {
    }

    public SelectableItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
