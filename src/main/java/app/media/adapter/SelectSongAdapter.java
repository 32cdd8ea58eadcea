/*
 * Shows a list of songs, each with a selection checkbox, and forwards taps to a
 * ListActionListener. Each view holder binds one Song through data binding. The holder is also the
 * click listener for both the whole row and its checkbox, so either tap reaches the same callback.
 */
package app.media.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.databinding.SongItemBinding2;
import app.db.ViewUtils;
import app.listener2.ListActionListener;
import app.model2.Song;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectSongAdapter extends RecyclerView.Adapter {
    public final ListActionListener<Song> itemClickListener;
    /**
     * Binding and clicks read this list by position; code that replaces or edits it must notify
     * the adapter itself, since nothing here does.
     */
    public List<Song> songs;

    public final class SelectSongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final SongItemBinding2 binding;

        public SelectSongViewHolder(SongItemBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The listener always gets the checkbox view, whichever of the two views was tapped,
            // along with the holder's current adapter position and the song at that position.
            SelectSongAdapter.this.itemClickListener.onItemClick(this.binding.selectionCheckBox, getAdapterPosition(), SelectSongAdapter.this.songs.get(getAdapterPosition()));
        }
    }

    public SelectSongAdapter(ListActionListener<Song> itemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
        this.songs = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SongItemBinding2 binding = (SongItemBinding2) ViewUtils.inflateWithBinding(parent, R.layout.select_song_item, false);
        return new SelectSongViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectSongViewHolder holder = (SelectSongViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Song song = (Song) this.songs.get(position);
        Intrinsics.checkNotNullParameter(song, "song");
        SongItemBinding2 songItemBinding2 = holder.binding;
        songItemBinding2.setSong(song);
        // Flushes the bindings at once, so the row shows the new song before RecyclerView measures
        // it instead of on a later frame.
        songItemBinding2.executePendingBindings();
        songItemBinding2.itemContainer.setOnClickListener(holder);
        songItemBinding2.selectionCheckBox.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }
}
