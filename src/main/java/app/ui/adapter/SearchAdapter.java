package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.databinding.TitleItemBaseBinding;
import app.media.adapter.AlbumAdapter;
import app.media.adapter.ArtistAdapter;
import app.media.adapter.SongAdapter;

/**
 * Search results in three sections, each a titled list: songs (0), albums (1) and artists (2).
 * The section adapters are filled by the search screen.
 */
public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SongAdapter songAdapter;
    public final AlbumAdapter albumAdapter;
    public final ArtistAdapter artistAdapter;
    public final Activity activity;

    public SearchAdapter(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.songAdapter = new SongAdapter(fragment);
        this.albumAdapter = new AlbumAdapter(this.activity);
        this.artistAdapter = new ArtistAdapter(this.activity);
    }

    /** Redraws one section after its adapter got new items. */
    public void notifySectionChanged(int section) {
        notifyItemChanged(section);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitleItemBaseBinding binding = common.util.ListUtils.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_item, parent, false);
        return new SectionHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleItemBaseBinding binding = ((SectionHolder) holder).binding;
        RecyclerView list = binding.recyclerView;
        switch (position) {
            case 0:
                binding.setTitle(activity.getString(R.string.songs));
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setAdapter(songAdapter);
                break;
            case 1:
                binding.setTitle(activity.getString(R.string.albums));
                list.setLayoutManager(new GridLayoutManager(activity, 2));
                list.setAdapter(albumAdapter);
                break;
            default:
                binding.setTitle(activity.getString(R.string.artists));
                list.setLayoutManager(new GridLayoutManager(activity, 2));
                list.setAdapter(artistAdapter);
                break;
        }
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public static final class SectionHolder extends RecyclerView.ViewHolder {
        public final TitleItemBaseBinding binding;

        public SectionHolder(TitleItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
