/*
 * Artists tab: an ArtistAdapter in a grid of two or four columns, with its header row spanning the
 * grid through HeaderSpanSizeLookup. The artist list from ArtistViewModel is mapped through
 * sorted, using the order saved in the library settings, then passed through ArtistsChangedFilter
 * to ArtistsObserver. The sort sheet stores a new order and asks the view model for its artists
 * again, and a tap opens ArtistDetailFragment with the artist's id.
 */
package app.ui.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.alertdialog.item.AlertItem;
import app.alertdialog.type.AlertItemType;
import app.databinding.ListBaseBinding;
import app.media.ContextHelper;
import app.media.adapter.ArtistAdapter;
import app.model2.Entity;
import app.model2.Playlist;
import app.ui.base.SongMenuFragment;
import app.ui.viewmodels.ArtistViewModel;
import common.util.ListUtils;
import kotlin.Lazy;
import kotlin.Pair;

/**
 * Library tab with all artists in a grid under a header row; a click opens the artist's albums.
 */
public final class ArtistsFragment extends SongMenuFragment {
    public ListBaseBinding binding;
    public ArtistAdapter artistAdapter;
    /**
     * Built lazily by ArtistRepositoryLazy and cast to ArtistViewModel where it is used.
     */
    public final Lazy artistViewModel$delegate = ListUtils.lazy(new ArtistRepositoryLazy(this, null, null));

    /** The sort choices are kept with the other settings. */
    public ContextHelper getSortViewModel() {
        return getLibrary();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListUtils.inflate(inflater, R.layout.fragment_artist, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ArtistViewModel viewModel = (ArtistViewModel) artistViewModel$delegate.getValue();
        // Two columns in portrait, four in landscape; the header row spans them all
        int spanCount = getResources().getConfiguration().orientation == 1 ? 2 : 4;
        ArtistAdapter adapter = new ArtistAdapter(getActivity());
        // The adapter settings go in before it is attached to the list, so the first layout
        // already uses them.
        adapter.clickListener = this;
        adapter.spanCount = spanCount;
        adapter.hasHeader = true;
        artistAdapter = adapter;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, spanCount));
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Every emission is copied and sorted with the order current at that time before the
        // filter sees it.
        ListUtils.filter(Transformations.map(viewModel.getArtists(), this::sorted), new ArtistsChangedFilter(this))
                .observe(getViewLifecycleOwner(), new ArtistsObserver(this));
        binding.setPlaylistViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();
    }

    /** The artists in the sort order chosen in the sort sheet. */
    public List<Playlist> sorted(List<Playlist> artists) {
        List<Playlist> list = new ArrayList<>(artists);
        String order = getSortViewModel().getArtistSortOrder();
        if (order.startsWith("numsongs")) {
            // Puts the most songs first by negating songCount, so 2, 8, 5 become 8, 5, 2. Equal
            // counts keep the store's order because the sort is stable.
            Collections.sort(list, Comparator.comparingInt(a -> -a.songCount));
        } else if (order.startsWith("artist")) {
            // Names are lower-cased and a null name counts as "", so nameless artists sort first
            // in ascending order.
            Comparator<Playlist> byName = Comparator.comparing(a -> a.name == null ? "" : a.name.toLowerCase());
            // A DESC suffix reverses the name order, while the songs order has no reverse.
            Collections.sort(list, order.endsWith("DESC") ? byName.reversed() : byName);
        }
        // "number_of_albums": the album count is not loaded with the artists, so the store's order is kept
        return list;
    }

    /** The header's sort button: a sheet with the artist orders; a choice reloads the list. */
    @Override
    public void onSortClick(View view) {
        // Each label's index is the kind passed to ArtistSortLambda: 0 is A–Z, 1 is Z–A, 2 is
        // songs and 3 is albums.
        int[] labels = {R.string.sort_az, R.string.sort_za, R.string.songs, R.string.albums};
        List<AlertItem> items = new ArrayList<>();
        for (int kind = 0; kind < labels.length; kind++) {
            // Made on each loop pass, so each sheet item keeps its own kind.
            ArtistSortLambda choice = new ArtistSortLambda(kind, this);
            items.add(new AlertItem(getString(labels[kind]), false, AlertItemType.DEFAULT, 0, null, null, item -> {
                choice.invoke(item);
                ((ArtistViewModel) artistViewModel$delegate.getValue()).getArtists();
                // The item callback is a Kotlin function and has to return Unit.
                return kotlin.Unit.INSTANCE;
            }, 0));
        }
        createBottomSheet(getString(R.string.sort_title), getString(R.string.sort_msg), items).show((AppCompatActivity) requireActivity());
    }

    @Override
    public void onItemClick(View view, int position, Entity item) {
        Playlist artist = (Playlist) item;
        // playlistId serves as the artist's id here and is passed under "artist_key".
        ListUtils.addFragment(requireActivity(), R.id.nav_host_fragment, new ArtistDetailFragment(), "artist_detail", true,
                androidx.core.os.BundleKt.bundleOf(new Pair("artist_key", artist.playlistId)));
    }
}
