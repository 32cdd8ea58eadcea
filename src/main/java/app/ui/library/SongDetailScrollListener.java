/*
 * Starts playback of the song the user scrolls to in the song detail carousel, unless that song is
 * already the one playing.
 */
package app.ui.library;

import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.SongDetailAdapter;
import app.model2.Podcast;
import app.model2.Song;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class SongDetailScrollListener<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
    public final SongDetailFragment fragment;
    public final SongDetailAdapter $adapter;

    @Override
    public final void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int position) {
        Podcast podcast = this.fragment.getState().currentData.getValue();
        // With no current item the id is -1, which makes any selected song start playing.
        long currentId = podcast != null ? podcast.id : -1L;
        Song song = this.$adapter.songs.get(position);
        // Comparing ids keeps a carousel move caused by the playing song from restarting it.
        if (currentId != song.id) {
            this.fragment.getPlayer().playFromMediaId(song.mediaId(), null);
        }
    }

    public SongDetailScrollListener(SongDetailFragment songDetailFragment, SongDetailAdapter songDetailAdapter) {
        this.fragment = songDetailFragment;
        this.$adapter = songDetailAdapter;
    }
}
