/*
 * Returns the signed angle in degrees from u to v as the difference of their atan2 directions,
 * after scaling both arguments to unit length in place; u (1,0) and v (0,1) give 90.
 */
package app.util;

import android.graphics.PointF;

public class AngleVector extends PointF {
    public static float angleBetween(AngleVector u, AngleVector v) {
        u.normalize();
        v.normalize();
        return (float) ((java.lang.Math.atan2(v.y, v.x) -  java.lang.Math.atan2(u.y, u.x)) * (180 / Math.PI));
    }
    public void normalize() {
        // For a zero vector this divides 0 by 0, and both components become NaN.
        float length = (float) Math.sqrt(x * x + y * y);
        x /= length;
        y /= length;
    }
}
