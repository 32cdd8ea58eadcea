/*
 * Kotlin extension shortcuts: the theme colour lookup and the snackbar call pass their arguments
 * on to ListUtils and ViewUtils, and toIdArray copies entity ids into a primitive array.
 */
package app.extensions

import android.content.Context
import android.view.View
import app.db.ViewUtils
import app.model2.Entity
import common.util.ListUtils

/** The colour the context's theme gives the attribute. */
fun Context.getColorByAttr(attr: Int): Int = ListUtils.getAttrColor(this, attr)

/**
 * Shows the app's snackbar from this view: type is one of the "...DEFAULT/SUCCESS/ERROR" kinds,
 * duration a Snackbar length; actionMessage and action add the action button.
 */
fun View.snackbar(
    type: String,
    msg: String,
    duration: Int,
    actionMessage: String? = null,
    action: ((View) -> Unit)? = null
) {
    // The Kotlin lambda is wrapped in a View.OnClickListener only when one is given; without an
    // action the listener passed on is null.
    ViewUtils.showSnackbar(this, type, msg, duration, icBtn = actionMessage,
        listener = action?.let { View.OnClickListener { view -> it(view) } })
}

/** The ids of the items, in list order. */
fun List<Entity>.toIdArray(): LongArray = LongArray(size) { this[it].id }
