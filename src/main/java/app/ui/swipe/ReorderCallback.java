/*
 * Lets the user drag queue rows up and down to reorder the QueueAdapter's songs. Each onMove moves
 * the song in the adapter's list right away and records the drag's start and latest position in
 * offsets. When the drag ends, clearView hands those two positions to the dropped row's holder and
 * empties offsets for the next drag.
 */
package app.ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.QueueAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ReorderCallback extends ItemTouchHelper.Callback {
    public final QueueAdapter adapter;
    /**
     * Holds either nothing or exactly two entries: the position where the drag began and the last
     * target. Dragging from 4 to 3 to 2 gives [4, 2].
     */
    public final List<Integer> offsets = new ArrayList();

    public ReorderCallback(QueueAdapter adapter) {
        super();
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        QueueAdapter.QueueHolder h = (QueueAdapter.QueueHolder) viewHolder;
        if (this.offsets.isEmpty()) {
            // A drag released without any move still notifies the holder, with both positions as
            // zero.
            QueueAdapter.QueueHolder.onItemMovedDefault(h, 0, 0, 3);
        } else {
            h.onItemMoved(((Number) this.offsets.get(0)).intValue(), ((Number) this.offsets.get(1)).intValue());
            this.offsets.clear();
        }
    }

    /** Rows move up and down only; the drag starts from the row's handle, not a long press. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /** Moves the song in the queue list; offsets keep the drag's first and latest positions. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (this.offsets.isEmpty()) {
            this.offsets.add(from);
            this.offsets.add(to);
        } else {
            this.offsets.set(1, to);
        }
        this.adapter.songs.add(to, this.adapter.songs.remove(from));
        this.adapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * The swipe flags are zero, so this is never reached.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
