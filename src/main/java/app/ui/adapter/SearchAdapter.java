/*
 * Outer list of the search screen, with exactly three rows, one per result type. Each row inflates
 * search_item and, on bind, receives a title, the shared ItemViewModel and an inner RecyclerView
 * wired to one of three section adapters made in the constructor. The screen fills those adapters
 * and calls notifySectionChanged so the matching row rebinds.
 */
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
import app.ui.viewmodels.ItemViewModel;

/**
 * Search results in three sections, each a list under its count: songs (0), albums (1) and
 * artists (2). The section adapters are filled by the search screen; a section shows once the
 * search found items of its type.
 */
public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SongAdapter songAdapter;
    public final AlbumAdapter albumAdapter;
    public final ArtistAdapter artistAdapter;
    public final Activity activity;
    public final ItemViewModel model;

    public SearchAdapter(Fragment fragment, ItemViewModel model) {
        this.activity = fragment.requireActivity();
        this.model = model;
        // The section adapters are made once and reattached on every bind, so their items outlive
        // row recycling.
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
        // All rows share one view type: every section uses the same search_item layout.
        TitleItemBaseBinding binding = common.util.ListUtils.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_item, parent, false);
        return new SectionHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleItemBaseBinding binding = ((SectionHolder) holder).binding;
        RecyclerView list = binding.recyclerView;
        binding.setItemViewModel(model);
        // The title is the section's type, which the binding counts and shows the section by.
        switch (position) {
            case 0:
                binding.setTitle("Song");
                // A new layout manager is created on each bind; songs use a vertical list and
                // albums a two-column grid.
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setAdapter(songAdapter);
                break;
            case 1:
                binding.setTitle("Album");
                list.setLayoutManager(new GridLayoutManager(activity, 2));
                list.setAdapter(albumAdapter);
                break;
            // Any position past 1 lands here, and getItemCount keeps that to 2.
            default:
                binding.setTitle("Artist");
                artistAdapter.spanCount = 2; // its cells are sized by the grid's column count
                list.setLayoutManager(new GridLayoutManager(activity, artistAdapter.spanCount));
                list.setAdapter(artistAdapter);
                break;
        }
        // Applies the pending values now rather than on the next frame, so the row is complete
        // before it is drawn.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The count never depends on the results, so empty sections still hold their row.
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
