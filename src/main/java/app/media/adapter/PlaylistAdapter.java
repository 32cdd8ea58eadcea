/*
 * Lists Genre entries in a RecyclerView using the playlist_item layout bound through
 * SongItemBaseBinding2. The holder listens to both the row container and the menu button and
 * dispatches by view id. The container id forwards the item to clickListener.onItemClick from the
 * callback passed to AdManager.showInterstitial. The item_menu id calls onItemClickWithList at
 * once, passing the entire playlists list. No click throttling is applied.
 */
package app.media.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SongItemBaseBinding2;
import app.db.ViewUtils;
import app.listener2.ListActionListener;
import app.model2.Genre;
import app.util.AdManager;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Genre> playlists;
    public final Activity activity;
    /**
     * May stay null; each click branch checks it separately before use.
     */
    public ListActionListener<Genre> clickListener;

    public PlaylistAdapter(Activity activity) {
        this.activity = activity;
        this.playlists = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlaylistHolder((SongItemBaseBinding2) ViewUtils.inflateWithBinding(viewGroup, R.layout.playlist_item, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistHolder playlistHolder = (PlaylistHolder) holder;
        Genre playlist = playlists.get(position);
        SongItemBaseBinding2 binding = ((SongItemBaseBinding2)playlistHolder.binding);
        binding.setItem(playlist);
        // Listeners are attached again on each bind because holders are recycled across positions.
        binding.menuButton.setOnClickListener(playlistHolder);
        binding.container.setOnClickListener(playlistHolder);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return this.playlists.size();
    }

    public final class PlaylistHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final SongItemBaseBinding2 binding;

        public PlaylistHolder(SongItemBaseBinding2 songItemBaseBinding) {
            super(songItemBaseBinding.getRoot());
            this.binding = songItemBaseBinding;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.container:
                    if (PlaylistAdapter.this.clickListener != null) {
                        // The position and playlist are read at the click, so a list change
                        // while the interstitial shows does not affect them.
                        int position = getAdapterPosition();
                        Genre playlist = playlists.get(position);
                        AdManager.showInterstitial(activity, () -> {
                            PlaylistAdapter.this.clickListener.onItemClick(view, position, playlist);
                        });
                    }
                    break;
                case R.id.item_menu:
                    // Menu clicks skip the interstitial and hand over the live playlists reference
                    // itself, so the receiver sees later changes to that list.
                    if (PlaylistAdapter.this.clickListener != null)
                        PlaylistAdapter.this.clickListener.onItemClickWithList(view, getAdapterPosition(), playlists.get(getAdapterPosition()), playlists);
                    break;
            }
        }
    }
}
