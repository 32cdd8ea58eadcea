/*
 * Shows a bottom-sheet dialog holding a scrolling item list. After the base class styles the
 * shared layout, it switches the layout to list mode, hands scrolling to the RecyclerView, and
 * attaches the dialog model's adapter.
 */
package app.ui.alert

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.base2.BaseDialogFragment
import app.alertdialog.style.AlertStyle

class ItemListFragment : BaseDialogFragment<AlertStyle>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        styleViews()
        mainViewModel.binding.apply {
            setShowItemList(true)
            setShowActionList(false)
            // The outer scroll view stops nested scrolling so that drags reach the list.
            scrollView.apply {
                isNestedScrollingEnabled = false
            }
            itemList.apply {
                isNestedScrollingEnabled = true
                layoutManager = LinearLayoutManager(context)
                // mDialog must already be set through setDialog, or this read throws.
                adapter = mDialog.adapter
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    /**
     * This override is empty so that onDestroyView() runs without the base class throwing from
     * onCleanup().
     */
    override fun onCleanup() {

    }

    /**
     * The base call runs onCleanup, which is empty here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
