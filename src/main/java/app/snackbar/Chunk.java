/*
 * Immutable value pairing a position x with a size, compared field by field.
 */
package app.snackbar;

public final class Chunk {
    public final float x;
    public final float size;

    public Chunk(float x, float size) {
        this.x = x;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Chunk) {
                Chunk other = (Chunk) o;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
                if (Float.compare(x, other.x) == 0 && Float.compare(size, other.size) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the hash of x plus the hash of size, which stays consistent with
        // equals.
        int result = Float.hashCode(x) * 31;
        return Float.hashCode(size) + result;
    }

    @Override
    public String toString() {
        return "Chunk(x=" + x + ", size=" + size + ")";
    }
}
