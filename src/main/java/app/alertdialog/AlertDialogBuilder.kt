/*
 * Gathers a title, message, style, dialog type, optional input text or list adapter and any added
 * items, then on show builds the fragment matching the type, passes it a DialogModel and displays
 * it. Items must be added through addItem before show is called, because show reads the item list
 * while building the model. The fragment made by show is kept in a field.
 */
package app.alertdialog

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.alertdialog.item.AlertItem
import app.alertdialog.model.DialogModel
import app.alertdialog.style.AlertStyle
import app.alertdialog.style.InputStyle
import app.ui.style.ItemStyle
import app.alertdialog.types.DialogType
import app.ui.alert.AlertDialogFragment
import app.ui.alert.ButtonDialogFragment
import app.ui.alert.InputDialogFragment
import app.ui.alert.ItemListFragment
import app.ui.base2.BaseDialogFragment

/**
 * Builder pattern is used to build desired UI of bottom sheet using variable.
 */
class AlertDialogBuilder(
    val title: String = "",
    val message: String = "",
    var style: ItemStyle = AlertStyle(),
    val type: DialogType = DialogType.BOTTOM_SHEET,
    val inputText: String = "",
    val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
) {

    /**
     * Filled only through addItem and handed to the model for every type except LIST, which shows
     * the adapter's rows instead.
     */
    private val items: ArrayList<AlertItem> = arrayListOf()

    /**
     * Null until the first show call; each later call replaces it with a new fragment.
     */
    private var dialog: BaseDialogFragment<*>? = null


    fun show(activity: AppCompatActivity) {

        // Each type casts style to what its fragment expects. The default AlertStyle suits every
        // type but INPUT_DIALOG, which needs an InputStyle, otherwise a ClassCastException is
        // thrown.
        dialog = when (type) {
            DialogType.DIALOG -> ButtonDialogFragment().apply {
                setDialog(
                    DialogModel(
                        title,
                        message,
                        items,
                        style as AlertStyle
                    )
                )

            }

            DialogType.BOTTOM_SHEET -> AlertDialogFragment().apply {
                setDialog(
                    DialogModel(
                        title,
                        message,
                        items,
                        style as AlertStyle
                    )
                )
            }

            DialogType.INPUT_DIALOG -> InputDialogFragment().apply {
                setDialog(
                    DialogModel(
                        title,
                        message,
                        items,
                        style as InputStyle,
                        inputText = inputText
                    )
                )

            }

            // Takes no items: the rows come from the adapter, which is null if the builder was
            // made without one.
            DialogType.LIST -> ItemListFragment().apply {
                setDialog(
                    DialogModel(
                        title,
                        message,
                        style = style as AlertStyle,
                        adapter = adapter
                    )
                )
            }

        }
        // Shows on the activity's fragment manager, using the fragment's own tag as the
        // transaction tag.
        dialog?.show(activity.supportFragmentManager, dialog?.tag)

    }


    /**
     * Appends in call order and keeps duplicates.
     */
    fun addItem(item: AlertItem) {
        items.add(item)
    }

}
