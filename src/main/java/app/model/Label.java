package app.model;

/**
 * Holder for a single text string.
 */
public class Label {
    public String text;

}
