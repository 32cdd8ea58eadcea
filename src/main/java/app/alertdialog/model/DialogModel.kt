package app.alertdialog.model

import androidx.recyclerview.widget.RecyclerView
import app.alertdialog.item.AlertItem
import app.ui.style.ItemStyle

/**
 * What one dialog shows: title, message, its actions, its colours, the text an input dialog starts
 * with and, for list dialogs, the adapter of the rows.
 */
class DialogModel<T : ItemStyle>(
    @JvmField val title: String = "",
    @JvmField val message: String = "",
    @JvmField val items: List<AlertItem> = arrayListOf(),
    @JvmField val style: T,
    @JvmField val inputText: String = "",
    @JvmField val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
)
