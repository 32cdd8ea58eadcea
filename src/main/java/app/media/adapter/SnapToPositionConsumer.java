package app.media.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.SmoothScroller;

import p.p.t_2;

import t.p.c.i;

public final class SnapToPositionConsumer<T> implements t_2 {
    public final QueueAdapter adapter;
    public final int position;

    public SnapToPositionConsumer(QueueAdapter controller, int i) {
        this.adapter = controller;
        this.position = i;
    }

    @Override
    public void c(Object o) {
        RecyclerView recyclerView = (RecyclerView) o;
        i.b(recyclerView, "view");
        int position = this.position;
        boolean z = !this.adapter.dragEnabled;
        i.c(recyclerView, "$this$snapToPosition");
        // Smooth scroll normally, jump straight to the item right after a drag
        if (z) {
            RecyclerView.SmoothScroller smoothscroller = new SmoothScroller(recyclerView, -1, recyclerView.getContext());
            smoothscroller.a_4 = position;
            RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
            if (layout != null) {
                layout.startSmoothScroll(smoothscroller);
            }
        } else {
            RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
            RecyclerView.LayoutManager localManager = layout;
            if (!(localManager instanceof LinearLayoutManager)) {
                localManager = null;
            }
            LinearLayoutManager manager = (LinearLayoutManager) localManager;
            if (manager != null) {
                manager.d(position, 20);
            }
        }
        this.adapter.dragEnabled = false;
    }
}
