/*
 * Opens a dialog that lists the play queue when its view is clicked. Each click styles the dialog
 * from theme colors and builds a QueueAdapter that reports clicks and moves back to the fragment.
 * It then stores the adapter on the fragment and watches the queue for updates.
 */
package app.ui.library

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.alertdialog.AlertDialogBuilder
import app.alertdialog.types.DialogType
import app.alertdialog.style.AlertStyle
import app.db.SelfRemovingObserver
import app.media.adapter.QueueAdapter
import common.util.ListUtils
import com.davemorrissey.labs.subscaleview.R
import com.brarelio.pdfreader.androidapp.R as AppR

class QueueMenuClickListener(private val fragment: SongDetailFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        with(fragment) {
            val alertStyle = AlertStyle()
            alertStyle.textColor = ListUtils.getAttrColor(activity!!, R.attr.titleTextColor)
            alertStyle.accentColor = ListUtils.getAttrColor(activity!!, R.attr.colorAccent)
            alertStyle.primaryColor = ListUtils.getAttrColor(activity!!, AppR.attr.colorPrimarySecondary2)
            // Both listeners are the fragment itself. The adapter is also kept in queueAdapter so
            // the fragment can reach it.
            val alertDialogQueueAdapter = QueueAdapter(viewLifecycleOwner, detailViewModel).also {
                it.clickListener = this
                it.moveListener = this
            }
            queueAdapter = alertDialogQueueAdapter

            // observeForever ignores the lifecycle, so this observer is not dropped when the view
            // is destroyed; stopping it is left to SelfRemovingObserver.
            detailViewModel.queue.observeForever(SelfRemovingObserver(detailViewModel.queue, QueueUpdateLambda(this, alertDialogQueueAdapter)))
            // The cast throws if the host activity is not an AppCompatActivity.
            AlertDialogBuilder(getString(AppR.string.queue_title),
                getString(AppR.string.queue_msg),
                alertStyle,
                DialogType.LIST,
                adapter = alertDialogQueueAdapter).show(activity as AppCompatActivity)
        }
    }
}
