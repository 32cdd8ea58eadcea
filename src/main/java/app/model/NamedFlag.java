package app.model;

/**
 * Name with a boolean flag, set together through the constructor.
 */
public class NamedFlag {
    public String name;
    public boolean flag;
    // The editor reads the name as a colour value and toggles selected; flag is only the starting state.
    public String value;
    public boolean selected;

    public NamedFlag(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
        this.value = name;
        this.selected = flag;
    }
}
