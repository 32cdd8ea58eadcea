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

import t.p.c.i;

public final class SongDetailAdapter extends RecyclerView.Adapter {
    public final MainViewModel mainViewModel;
    public final List<Song> songs;
    public int selectedIndex;

    public final class SongDetailViewHolder extends RecyclerView.ViewHolder implements StateListener {
        public final DoubleTapItemBinding binding;

        public SongDetailViewHolder(DoubleTapItemBinding binding) {
            super(binding.f);
            i.c(binding, "binding");
            this.binding = binding;
        }

        @Override
        public void onStateChanged(PlaybackState state, int position) {
            i.c(state, "state");
            int i = state.ordinal();
            if (i == 1) {
                MediaControllerCompat.f controls = SongDetailAdapter.this.mainViewModel.getTransportControls();
                if (controls != null) {
                    controls.d();
                }
            } else if (i == 2) {
                MediaControllerCompat.f controls = SongDetailAdapter.this.mainViewModel.getTransportControls();
                if (controls != null) {
                    controls.a();
                }
            }
        }
    }

    public SongDetailAdapter(MainViewModel mainViewModel) {
        super();
        i.c(mainViewModel, "mainViewModel");
        this.mainViewModel = mainViewModel;
        this.songs = new ArrayList();
        this.selectedIndex = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        i.c(parent, "parent");
        DoubleTapItemBinding binding = (DoubleTapItemBinding) ViewUtils.inflateWithBinding$default(parent, R.layout.song_detail_item, false, 2);
        return new SongDetailViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongDetailViewHolder holder = (SongDetailViewHolder) viewHolder;
        i.c(holder, "holder");
        Song song = (Song) this.songs.get(position);
        i.c(song, "song");
        DoubleTapItemBinding doubleTapItemBinding = holder.binding;
        doubleTapItemBinding.setSong(song);
        doubleTapItemBinding.b();
        doubleTapItemBinding.doubleTapView.setOnActionListener(holder);
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }
}
