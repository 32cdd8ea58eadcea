package app.model;

/**
 * Name with a boolean flag, set together through the constructor.
 */
public class NamedFlag {
    public String name;
    public boolean flag;

    public NamedFlag(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
