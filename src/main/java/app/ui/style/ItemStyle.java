/*
 * Holds the background colour, text colour and corner radius for an item.
 */
package app.ui.style;

import android.graphics.Color;

public class ItemStyle {

    public int background;
    public int textColor;
    public float cornerRadius;

    public ItemStyle(int background, int textColor, float cornerRadius) {
        this.background = background;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
    }

    // Every bit set in defaults replaces the matching argument with its default value.
    public ItemStyle(int background, int textColor, float cornerRadius, int defaults) {
        // Bit 1 selects the default background, bit 2 the default text colour and bit 4 the
        // default radius; for example, defaults = 5 keeps textColor and uses a radius of 66.
        this((defaults & 1) != 0 ? Color.parseColor("#F8F8F8") : background,
                (defaults & 2) != 0 ? Color.parseColor("#131313") : textColor,
                (defaults & 4) != 0 ? 66.0F : cornerRadius);
    }
}
