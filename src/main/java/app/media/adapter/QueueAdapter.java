/*
 * Shows the play queue as a reorderable list. Each row binds a Song together with the shared
 * SongDetailViewModel, and a touch handle on the row starts a drag through an ItemTouchHelper
 * built around ReorderCallback. The helper exists only after onAttachedToRecyclerView, so drags
 * work only once the adapter is attached. currentPosition records the row of the now playing song;
 * SongIndexObserver updates it and SongRefreshObserver redraws that row. Row and menu clicks reach
 * clickListener directly, without throttling or interstitials, and moves are reported to
 * moveListener.
 */
package app.media.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SongItemBaseBinding;
import app.db.ViewUtils;
import app.listener2.ListActionListener;
import app.listener2.SeekListener;
import app.model2.Song;
import app.ui.swipe.ReorderCallback;
import app.ui.viewmodels.SongDetailViewModel;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public final class QueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SongDetailViewModel songDetailViewModel;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Final list that the observers search and the click handler indexes into, so its contents are
     * changed in place.
     */
    public final List<Song> songs;
    public ListActionListener<Song> clickListener;
    public SeekListener moveListener;
    /**
     * Row of the now playing song, or -1 when none is known.
     */
    public int currentPosition;
    public boolean dragEnabled;
    /**
     * Carries the RecyclerView this adapter is attached to, set on attach, so observers of this
     * LiveData get the view once it exists.
     */
    public MutableLiveData<RecyclerView> currentSongLiveData;
    public final LifecycleOwner lifecycleOwner;

    public QueueAdapter(LifecycleOwner lifecycleOwner, SongDetailViewModel songDetailViewModel) {
        this.lifecycleOwner = lifecycleOwner;
        this.songDetailViewModel = songDetailViewModel;
        this.currentSongLiveData = new MutableLiveData<>();
        this.dragEnabled = true;
        this.currentPosition = -1;
        this.songs = new ArrayList();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A new helper is created and attached on every attach; onTouch relies on this field being
        // set.
        this.itemTouchHelper = new ItemTouchHelper(new ReorderCallback(this));
        ItemTouchHelper helper = this.itemTouchHelper;
        helper.attachToRecyclerView(recyclerView);
        currentSongLiveData.setValue(recyclerView);
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QueueHolder((SongItemBaseBinding) ViewUtils.inflateWithBinding(viewGroup, R.layout.queue_song_item, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QueueHolder queueHolder = (QueueHolder) holder;
        Song song = this.songs.get(position);
        SongItemBaseBinding binding = ( (SongItemBaseBinding)queueHolder.binding);
        binding.setSelectedSong(song);
        binding.setNowPlayingViewModel(songDetailViewModel);
        binding.executePendingBindings();
        binding.rootLayout.setOnClickListener(queueHolder);
        binding.menuButton.setOnClickListener(queueHolder);
        // The handle view gets the touch listener, so pressing it starts a drag rather than a
        // click.
        binding.selected.setOnTouchListener(queueHolder);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final class QueueHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        public final SongItemBaseBinding binding;

        public QueueHolder(SongItemBaseBinding songItemBaseBinding) {
            super(songItemBaseBinding.getRoot());
            this.binding = songItemBaseBinding;
        }

        // Reports the move to moveListener as onSeekChanged(from, to), then clears the row's
        // elevation and restores its ripple background.
        public final void onItemMoved(int fromPosition, int toPosition) {
            SeekListener seekListener = QueueAdapter.this.moveListener;
            if (seekListener != null)
                seekListener.onSeekChanged(fromPosition, toPosition);
            View view = this.binding.getRoot();
            view.setElevation(0.0f);
            this.binding.getRoot().setBackgroundResource(R.drawable.list_item_ripple);
        }

        @Override
        public void onClick(View view) {
            ListActionListener listActionListener;
            switch (view.getId()) {
                case R.id.container:
                    ListActionListener listener = QueueAdapter.this.clickListener;
                    if (listener != null)
                        listener.onItemClick(view, getAdapterPosition(), QueueAdapter.this.songs.get(getAdapterPosition()));
                    break;
                case R.id.item_menu:
                    // Menu clicks pass the whole songs list so the listener can act on the queue;
                    // this case then falls through to default, which only returns.
                    if (QueueAdapter.this.clickListener != null) {
                        listActionListener = QueueAdapter.this.clickListener;
                        listActionListener.onItemClickWithList(view, getAdapterPosition(), QueueAdapter.this.songs.get(getAdapterPosition()), QueueAdapter.this.songs);
                    }
                default:
                    return;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case 0:
                    // start dragging the row as soon as the handle is pressed
                    ItemTouchHelper itemTouchHelper = QueueAdapter.this.itemTouchHelper;
                    itemTouchHelper.startDrag(this);
                    break;
                // Action code 11 is passed on as a click on the handle view.
                case 11:
                    v.performClick();
                    break;
            }
            // Every event is consumed, so the handle never gets its normal touch handling.
            return true;
        }

        // bit 1 of the mask zeroes the start position, bit 2 the target position
        public static void onItemMovedDefault(QueueHolder queueHolder, int fromPosition, int toPosition, int mask) {
            int from;
            int to;
            // Example: mask 3 calls onItemMoved(0, 0); mask 2 with from 4 and to 7 calls
            // onItemMoved(4, 0); mask 0 passes both unchanged.
            if ((mask & 1) != 0)
                from = 0;
            else
                from = fromPosition;
            if ((mask & 2) != 0)
                to = 0;
            else
                to = toPosition;
            queueHolder.onItemMoved(from, to);
        }
    }
}
