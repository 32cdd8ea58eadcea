/*
 * Adds three item colours to ItemStyle, each parsed from a fixed hex string when an instance is
 * created; the fields are public and mutable, so callers may swap them after construction.
 */
package app.alertdialog.style;

import android.graphics.Color;

import app.ui.style.ItemStyle;

/**
 * Colours of the button and list dialogs: primary for plain items, accent for the selected or
 * confirming one, secondary for cancelling ones; background, text colour and corner radius come
 * from ItemStyle.
 */
public class AlertStyle extends ItemStyle {
    public int primaryColor = Color.parseColor("#131313");
    public int secondaryColor = Color.parseColor("#757575");
    public int accentColor = Color.parseColor("#FF4081");

    /** ItemStyle's defaults: light background, dark text, radius 66. */
    public AlertStyle() {
        super(0, 0, 0f, 7);
    }
}
