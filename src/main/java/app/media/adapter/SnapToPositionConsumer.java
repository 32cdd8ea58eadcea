/*
 * Scrolls an observed queue RecyclerView to a fixed position. The QueueAdapter's dragEnabled flag
 * picks the scroll style, and the flag is cleared afterwards. As a result, only the first scroll
 * after a drag jumps and later scrolls animate.
 */
package app.media.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.SmoothScroller;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SnapToPositionConsumer<T> implements Observer {
    public final QueueAdapter adapter;
    public final int position;

    public SnapToPositionConsumer(QueueAdapter controller, int i) {
        this.adapter = controller;
        this.position = i;
    }

    @Override
    public void onChanged(Object o) {
        RecyclerView recyclerView = (RecyclerView) o;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "view");
        int position = this.position;
        boolean z = !this.adapter.dragEnabled;
        Intrinsics.checkNotNullParameter(recyclerView, "$this$snapToPosition");
        // Smooth scroll normally, jump straight to the item right after a drag
        if (z) {
            // Without a layout manager the smooth scroller is built but never started.
            RecyclerView.SmoothScroller smoothscroller = new SmoothScroller(recyclerView, -1, recyclerView.getContext());
            smoothscroller.setTargetPosition(position);
            RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
            if (layout != null) {
                layout.startSmoothScroll(smoothscroller);
            }
        } else {
            RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
            RecyclerView.LayoutManager localManager = layout;
            // Offset scrolling needs a LinearLayoutManager; with any other layout manager this
            // branch does not scroll at all.
            if (!(localManager instanceof LinearLayoutManager)) {
                localManager = null;
            }
            LinearLayoutManager manager = (LinearLayoutManager) localManager;
            if (manager != null) {
                // Places the target row 20 pixels from the list's start edge instead of animating
                // through the rows in between.
                manager.scrollToPositionWithOffset(position, 20);
            }
        }
        this.adapter.dragEnabled = false;
    }
}
