/*
 * Albums tab: builds a grid whose column count follows the orientation, with a header row spanning
 * it and an AlbumAdapter that reports clicks here. The view model's album list is mapped through
 * sorted, which reads the saved order from the library settings, then filtered by
 * DiffersFromAlbumsLambda before AlbumListObserver gets it. onSortClick offers the orders in a
 * bottom sheet, reloadAlbums asks the view model to load again, and onItemClick opens
 * AlbumDetailFragment for the tapped album.
 */
package app.ui.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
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
import app.databinding.ListStateBaseBinding;
import app.media.ContextHelper;
import app.media.adapter.AlbumAdapter;
import app.model2.Entity;
import app.model2.Track;
import app.ui.base.SongMenuFragment;
import app.ui.viewmodels.AlbumViewModel;
import common.util.ListUtils;
import kotlin.Lazy;
import kotlin.Pair;

/**
 * Library tab with all albums in a grid under a header row; a click opens the album's songs.
 */
public final class AlbumsFragment extends SongMenuFragment {
    public ListStateBaseBinding binding;
    public AlbumAdapter albumAdapter;
    /**
     * Taken from Koin's root scope by class the first time getValue runs, and used by both the
     * list and the binding.
     */
    public final Lazy<AlbumViewModel> viewModel$delegate = ListUtils.lazy(() ->
            org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getRootScope()
                    .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AlbumViewModel.class), null, null));

    /** The sort choices are kept with the other settings. */
    public ContextHelper getSortViewModel() {
        return getLibrary();
    }

    /** Loads the albums again, in the sort order now chosen. */
    public static void reloadAlbums(AlbumsFragment fragment) {
        fragment.viewModel$delegate.getValue().update();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListUtils.inflate(inflater, R.layout.fragment_album, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Two columns in portrait, four in landscape; the header row spans them all
        int spanCount = getResources().getConfiguration().orientation == 1 ? 2 : 4;
        AlbumAdapter adapter = new AlbumAdapter(getActivity());
        adapter.setHasHeader(true);
        // The adapter gets the same column count as the layout manager, so the two agree.
        adapter.setColumnCount(spanCount);
        adapter.setListener(this);
        albumAdapter = adapter;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // The lookup gets spanCount so the header row can take the full width.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, spanCount));
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Every emission is sorted again with the order saved at that moment, so a new order shows
        // up with the next load.
        LiveData<List<Track>> sortedAlbums = Transformations.map(viewModel$delegate.getValue().update(), this::sorted);
        ListUtils.filter(sortedAlbums, new DiffersFromAlbumsLambda(this))
                .observe(getViewLifecycleOwner(), new AlbumListObserver(this));
        binding.setAlbumViewModel(viewModel$delegate.getValue());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();
    }

    /** The albums in the sort order chosen in the sort sheet. */
    public List<Track> sorted(List<Track> albums) {
        // Sorts a copy, leaving the emitted list as it was.
        List<Track> list = new ArrayList<>(albums);
        String order = getSortViewModel().getAlbumSortOrder();
        Comparator<Track> comparator;
        if (order.startsWith("artist")) {
            // Nulls map to "", so albums without an artist come first, and this branch ignores any
            // DESC suffix.
            comparator = Comparator.comparing(t -> t.artist == null ? "" : t.artist.toLowerCase());
        } else if (order.startsWith("numsongs")) {
            // Puts the highest playCount first by negating it, so counts 3, 10, 7 give 10, 7, 3.
            // Collections.sort is stable, so ties keep the store's order.
            comparator = Comparator.comparingInt(t -> -t.playCount);
        } else if (order.startsWith("album")) {
            comparator = Comparator.comparing(t -> t.title == null ? "" : t.title.toLowerCase());
            // Only the title order reads the DESC suffix and reverses.
            if (order.endsWith("DESC")) {
                comparator = comparator.reversed();
            }
        } else {
            // no year is known for an album here, so the store's order is kept
            return list;
        }
        Collections.sort(list, comparator);
        return list;
    }

    /** The header's sort button: a sheet with the album orders. */
    @Override
    public void onSortClick(View view) {
        // The index in this array is the kind given to AlbumSortLambda: 0 is A–Z, 1 is Z–A, 2 is
        // year, 3 is artist and 4 is songs.
        int[] labels = {R.string.sort_az, R.string.sort_za, R.string.sort_year, R.string.artist, R.string.songs};
        List<AlertItem> items = new ArrayList<>();
        for (int kind = 0; kind < labels.length; kind++) {
            items.add(new AlertItem(getString(labels[kind]), false, AlertItemType.DEFAULT, 0, null, null, new AlbumSortLambda(kind, this), 0));
        }
        createBottomSheet(getString(R.string.sort_title), getString(R.string.sort_msg), items).show((AppCompatActivity) requireActivity());
    }

    @Override
    public void onItemClick(View view, int position, Entity item) {
        Track album = (Track) item;
        // The album's trackId goes under "album_key", the key AlbumDetailFragment reads in
        // onViewCreated.
        ListUtils.addFragment(requireActivity(), R.id.nav_host_fragment, new AlbumDetailFragment(), "album_detail_fragment", true,
                androidx.core.os.BundleKt.bundleOf(new Pair("album_key", album.trackId)));
    }
}
