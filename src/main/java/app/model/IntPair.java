package app.model;

/**
 * Two ints, zero by default when the empty constructor is used.
 */
public class IntPair {
    public int first, second;

    public IntPair() {
    }

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
