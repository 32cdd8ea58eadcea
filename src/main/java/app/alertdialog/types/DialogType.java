package app.alertdialog.types;

/** Which dialog fragment AlertDialogBuilder shows. */
public enum DialogType {
    /** items as a list of buttons */
    DIALOG,
    /** a message with submit and cancel buttons */
    BOTTOM_SHEET,
    /** a text field with submit and cancel buttons */
    INPUT_DIALOG,
    /** the rows of a RecyclerView adapter */
    LIST
}
