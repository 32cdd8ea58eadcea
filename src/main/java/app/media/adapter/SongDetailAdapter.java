/*
 * Lists songs in double-tap item views whose gestures drive playback. Each view holder binds one
 * Song and registers itself as the view's action listener. When the view reports a PlaybackState,
 * the holder gets the transport controls from the MainViewModel and rewinds or fast-forwards.
 */
package app.media.adapter;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.databinding.DoubleTapItemBinding;
import app.db.ViewUtils;
import app.listener2.StateListener;
import app.model2.Song;
import app.playback.PlaybackState;
import app.ui.viewmodels.MainViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongDetailAdapter extends RecyclerView.Adapter {
    public final MainViewModel mainViewModel;
    /**
     * Created empty and never replaced; rows are read from it by position, so code that fills it
     * must also notify the adapter.
     */
    public final List<Song> songs;
    public int selectedIndex;

    public final class SongDetailViewHolder extends RecyclerView.ViewHolder implements StateListener {
        public final DoubleTapItemBinding binding;

        public SongDetailViewHolder(DoubleTapItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        @Override
        public void onStateChanged(PlaybackState state, int position) {
            Intrinsics.checkNotNullParameter(state, "state");
            int i = state.ordinal();
            if (i == 1) {
                MediaControllerCompat.TransportControls controls = SongDetailAdapter.this.mainViewModel.getTransportControls();
                // getTransportControls may return null; the gesture then does nothing and raises
                // no error.
                if (controls != null) {
                    controls.rewind();
                }
            } else if (i == 2) {
                MediaControllerCompat.TransportControls controls = SongDetailAdapter.this.mainViewModel.getTransportControls();
                if (controls != null) {
                    controls.fastForward();
                }
            }
        }
    }

    public SongDetailAdapter(MainViewModel mainViewModel) {
        super();
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");
        this.mainViewModel = mainViewModel;
        this.songs = new ArrayList();
        this.selectedIndex = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DoubleTapItemBinding binding = (DoubleTapItemBinding) ViewUtils.inflateWithBinding(parent, R.layout.song_detail_item, false);
        return new SongDetailViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongDetailViewHolder holder = (SongDetailViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Song song = (Song) this.songs.get(position);
        Intrinsics.checkNotNullParameter(song, "song");
        DoubleTapItemBinding doubleTapItemBinding = holder.binding;
        doubleTapItemBinding.setSong(song);
        doubleTapItemBinding.executePendingBindings();
        // The listener is set again on every bind. The holder keeps no song of its own, so a
        // gesture acts on whatever playback is current, not on the bound song.
        doubleTapItemBinding.doubleTapView.setOnActionListener(holder);
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }
}
