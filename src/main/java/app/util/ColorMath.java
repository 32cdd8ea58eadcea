/*
 * Precomputes a contrast-gain table and clamps slider values for the colour adjustments.
 */
package app.util;

/**
 * Numbers for the editor's colour adjustments (FilterSeekBarChangeListener).
 */
public class ColorMath {

    /**
     * Contrast gain above 1 for slider offsets 0..100: deltaIndex[i] is added to a gain of 1.
     * It grows slowly at first and faster towards the end (about 0.4 at 30, 2.4 at 70, 4.5 at 90).
     */
    public static final double[] deltaIndex = new double[101];

    static {
        for (int i = 0; i <= 100; i++) {
            double t = i / 100.0;
            // At 50, t is 0.5 and the entry is 0.5 + 5 × 0.125 = 1.125; at 100 it reaches 6, a
            // gain of 7.
            deltaIndex[i] = t + 5 * t * t * t;
        }
    }

    /** Keeps value within -limit..limit. */
    public static float clamp(float value, float limit) {
        // clamp(150, 100) gives 100, and clamp(-7, 5) gives -5.
        return Math.min(limit, Math.max(-limit, value));
    }
}
