/*
 * Three values an item's type can take; AlertItem uses DEFAULT when none is given.
 */
package app.alertdialog.type;

/**
 * How a dialog item is coloured: DEFAULT items show the accent colour while selected, ACCEPT items
 * (the confirming action) always the accent colour, CANCEL items the secondary colour.
 */
public enum AlertItemType {
    DEFAULT,
    ACCEPT,
    CANCEL
}
