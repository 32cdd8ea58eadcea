package app.ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.QueueAdapter;

import java.util.ArrayList;
import java.util.List;

import p.t.e.n;

import t.p.c.i;

public final class ReorderCallback extends n.d {
    public final QueueAdapter adapter;
    public final List<Integer> offsets = new ArrayList();

    public ReorderCallback(QueueAdapter adapter) {
        super();
        i.c(adapter, "adapter");
        this.adapter = adapter;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        i.c(recyclerView, "recyclerView");
        i.c(viewHolder, "viewHolder");
        super.a(recyclerView, viewHolder);
        QueueAdapter.QueueHolder h = (QueueAdapter.QueueHolder) viewHolder;
        if (this.offsets.isEmpty()) {
            QueueAdapter.QueueHolder.onItemMoved$default(h, 0, 0, 3);
        } else {
            h.onItemMoved(((Number) this.offsets.get(0)).intValue(), ((Number) this.offsets.get(1)).intValue());
        }
    }
}
