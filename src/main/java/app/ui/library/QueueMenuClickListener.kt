package app.ui.library

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.alertdialog.AlertDialogBuilder
import app.alertdialog.enums.DialogType
import app.alertdialog.style.AlertStyle
import app.db.SelfRemovingObserver
import app.media.adapter.QueueAdapter
import com.davemorrissey.labs.subscaleview.R
import com.brarelio.pdfreader.androidapp.R as AppR

class QueueMenuClickListener(private val fragment: SongDetailFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        with(fragment) {
            val alertStyle = AlertStyle()
            // Each !! throws if the fragment is detached, since activity is then null.
            alertStyle.titleColor = activity?.resolveColorAttr(R.attr.titleTextColor)!!
            alertStyle.accentColor = activity?.resolveColorAttr(R.attr.colorAccent)!!
            alertStyle.primaryColor = activity?.resolveColorAttr(AppR.attr.colorPrimarySecondary2)!!
            val alertDialogQueueAdapter = QueueAdapter(viewLifecycleOwner, state).also {
                it.clickListener = this
                it.moveListener = this
            }

            // The observer removes itself after its first value, so the dialog list is filled once
            // and does not follow later queue changes.
            state.queue.observeForever(SelfRemovingObserver(state.queue) { songsInQueue ->
                alertDialogQueueAdapter.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                alertDialogQueueAdapter.recyclerView!!.adapter = alertDialogQueueAdapter
                val currentQueuePosition = state.getData()!!.queuePosition + 1
                // Shows the song after the current one, wrapping to the start: queue position 4 in
                // a 5-song queue gives 5 mod 5 = 0. An empty queue divides by zero here, before
                // the empty check below.
                val positionInList = currentQueuePosition.mod(songsInQueue.size)
                (alertDialogQueueAdapter.recyclerView!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(positionInList, 0)
                // The list is submitted only when non-empty, yet the scroll above already ran on
                // it.
                if (!songsInQueue.isNullOrEmpty()) {
                    alertDialogQueueAdapter.submitList(songsInQueue!!)
                }
            })
            AlertDialogBuilder(getString(AppR.string.queue_title),
                getString(AppR.string.queue_msg),
                alertStyle,
                DialogType.QUEUE_LIST,
                customView = alertDialogQueueAdapter).show(activity as AppCompatActivity)
        }
    }
}
