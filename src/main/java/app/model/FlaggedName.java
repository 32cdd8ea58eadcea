package app.model;

/**
 * Name with a boolean flag, set together through the constructor.
 */
public class FlaggedName {
    public String name;
    public boolean flag;
    // The editor reads the name as a font asset path and toggles selected; flag is only the starting state.
    public String path;
    public boolean selected;

    public FlaggedName(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
        this.path = name;
        this.selected = flag;
    }
}
