package app.model;

/**
 * Name with a boolean flag, set together through the constructor.
 */
public class FlaggedName {
    public String name;
    public boolean flag;

    public FlaggedName(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
