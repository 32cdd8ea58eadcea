package app.alertdialog.types;

/** Which dialog fragment AlertDialogBuilder shows. */
public enum DialogType {
    /** a message with submit and cancel buttons */
    DIALOG,
    /** items as a list of buttons */
    BOTTOM_SHEET,
    /** a text field with submit and cancel buttons */
    INPUT_DIALOG,
    /** the rows of a RecyclerView adapter */
    LIST
}
