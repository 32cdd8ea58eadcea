/*
 * A serializable holder of a name and a path; both are null until assigned.
 */
package app.model;

import java.io.Serializable;

public class FileEntry implements Serializable {
    public String name;
    public String path;
}
