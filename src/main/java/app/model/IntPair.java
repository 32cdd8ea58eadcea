package app.model;

/**
 * Two ints, zero by default when the empty constructor is used.
 */
public class IntPair {
    public int first, second;
    // The effect list shows first as its thumbnail drawable; the filter listener uses second as
    // the lookup drawable.
    public int resId, filterDrawable;

    public IntPair() {
    }

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
        this.resId = first;
        this.filterDrawable = second;
    }
}
