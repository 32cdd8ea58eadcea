package app.alertdialog.item

import android.view.View
import app.alertdialog.type.AlertItemType

/**
 * One action of an alert dialog: its label, whether it is the selected choice, how it is coloured
 * and what runs when it is clicked. The dialog fills in the clicked view and, for input dialogs,
 * the text typed.
 */
class AlertItem(
    @JvmField val text: String,
    @JvmField var selected: Boolean = false,
    @JvmField val type: AlertItemType = AlertItemType.DEFAULT,
    @JvmField val icon: Int = 0,
    @JvmField var view: View? = null,
    @JvmField var input: String = "",
    @JvmField val action: (AlertItem) -> Unit = {}
) {
    /** For Java callers: every bit set in defaults (bit 0 = text ... bit 6 = action) takes the default value. */
    constructor(text: String, selected: Boolean, type: AlertItemType?, icon: Int, view: View?, input: String?,
                action: ((AlertItem) -> Unit)?, defaults: Int) : this(
        if (defaults and 1 != 0) "" else text,
        if (defaults and 2 != 0) false else selected,
        if (defaults and 4 != 0 || type == null) AlertItemType.DEFAULT else type,
        if (defaults and 8 != 0) 0 else icon,
        if (defaults and 16 != 0) null else view,
        if (defaults and 32 != 0 || input == null) "" else input,
        if (defaults and 64 != 0 || action == null) { _ -> } else action
    )
}
