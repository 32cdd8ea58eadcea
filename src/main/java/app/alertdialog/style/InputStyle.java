/*
 * Adds three input-dialog colours to ItemStyle, each parsed from a fixed hex string per instance
 * and left public so callers can change them afterwards.
 */
package app.alertdialog.style;

import android.graphics.Color;

import app.ui.style.ItemStyle;

/** Colours of the input dialog: the hint, the field's background and the confirming button. */
public class InputStyle extends ItemStyle {
    public int hintColor = Color.parseColor("#9E9E9E");
    public int inputBackgroundColor = Color.parseColor("#E0E0E0");
    public int accentColor = Color.parseColor("#FF4081");

    /** ItemStyle's defaults: light background, dark text, radius 66. */
    public InputStyle() {
        super(0, 0, 0f, 7);
    }
}
