package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable named group of files; the list starts empty, not null.
 */
public class Folder implements Serializable {

    public String name;
    public ArrayList<FileEntry> files = new ArrayList<FileEntry>();
    // The gallery screens read the same name and list under these names.
    public String path;
    public ArrayList<FileEntry> images = files;

    public Folder() {
    }

    public Folder(String name, ArrayList<FileEntry> files) {
        this.name = name;
        // The caller's list is stored as given, so later changes to it show here.
        this.files = files;
        this.path = name;
        this.images = files;
    }

    @Override
    public String toString() {
        return name;
    }
}
