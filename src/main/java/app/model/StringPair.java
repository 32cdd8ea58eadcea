/*
 * A plain, mutable pair of two strings; both are null until assigned.
 */
package app.model;

public class StringPair {
    public String first, second;
}
