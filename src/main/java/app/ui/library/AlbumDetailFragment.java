/*
 * Album screen: reads the album id from the arguments, fetches the album's Track from
 * AlbumViewModel and builds an Album entry from it, then lists the album's songs in a SongAdapter
 * with header controls. A filtered LiveData of the album's songs feeds AlbumTracksObserver. Taps
 * on a row or on the menu button start playback through the player, with the adapter's current
 * songs as the queue. songAdapter and album are only set in onViewCreated, so the static helpers
 * must not run before it.
 */
package app.ui.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import java.util.List;

import app.databinding.ToolbarBaseBinding;
import app.di.ViewIds;
import app.media.adapter.SongAdapter;
import app.model2.Album;
import app.model2.Entity;
import app.model2.Song;
import app.model2.Track;
import app.ui.base.SongMenuFragment;
import app.ui.viewmodels.AlbumViewModel;
import app.ui.viewmodels.FavoriteViewModel;
import app.ui.viewmodels.MainViewModel;
import common.util.ListUtils;
import kotlin.Lazy;

/**
 * One album's songs under a header with its title, artist and total time; the album id comes in the
 * "album_key" argument.
 */
public final class AlbumDetailFragment extends SongMenuFragment {
    public ToolbarBaseBinding binding;
    public SongAdapter songAdapter;
    /** The album as a favorite entry (type "Album"), so it can be stored in the favorites. */
    public Album album;
    /**
     * Resolved from Koin's root scope by class, with no qualifier or parameters, on the first
     * getValue.
     */
    public final Lazy<AlbumViewModel> albumViewModel$delegate = ListUtils.lazy(() ->
            org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getRootScope()
                    .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AlbumViewModel.class), null, null));
    public final Lazy favoriteViewModel$delegate = ListUtils.lazy(new FavoritesManagerLazy(this, null, null));

    public static SongAdapter getSongAdapter(AlbumDetailFragment fragment) {
        return fragment.songAdapter;
    }

    public static FavoriteViewModel getFavoriteViewModel(AlbumDetailFragment fragment) {
        return (FavoriteViewModel) fragment.favoriteViewModel$delegate.getValue();
    }

    /**
     * Returns the same object as getPlayer().
     */
    public MainViewModel getMainViewModel() {
        return getPlayer();
    }

    /** Plays the album from its first song, with the album as the queue. */
    public static void playAlbum(AlbumDetailFragment fragment) {
        List<Song> songs = fragment.songAdapter.songs;
        // An empty list returns without playing, so get(0) never runs on it.
        if (!songs.isEmpty()) {
            fragment.getPlayer().playSong(songs.get(0), songs, fragment.album.title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListUtils.inflate(inflater, R.layout.fragment_album_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getLong yields 0 when "album_key" is absent, so callers must set it.
        long albumId = requireArguments().getLong("album_key");
        AlbumViewModel viewModel = albumViewModel$delegate.getValue();
        Track track = viewModel.getAlbum(albumId);
        // trackId becomes the album id, the fifth argument is always 0, and the type is always
        // "Album".
        album = new Album(track.trackId, track.title, track.artist, track.duration, 0, track.playCount, "Album");
        SongAdapter adapter = new SongAdapter(this);
        // Shows the header row together with its controls.
        adapter.setHasHeader(true);
        adapter.setShowHeaderControls(true);
        adapter.setListener(this);
        songAdapter = adapter;
        RecyclerView recyclerView = view.findViewById(ViewIds.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed and
        // start again with a new view.
        ListUtils.filter(viewModel.getSongsByAlbum(albumId), new AlbumSongsChangeFilter(this))
                .observe(getViewLifecycleOwner(), new AlbumTracksObserver(this, albumId));
        binding.setTrack(track);
        binding.setArtistViewModel(getPlayer());
        binding.setAlbumViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();
        // The menu button holds AlbumPlayClickListener, separate from row taps.
        binding.menuButton.setOnClickListener(new AlbumPlayClickListener(this));
        binding.backButton.setOnClickListener(v -> requireActivity().onBackPressed());
    }

    @Override
    public void onItemClick(View view, int position, Entity item) {
        // Starts from the tapped song, with the whole current list as the queue and the album
        // title as its label.
        getPlayer().playSong((Song) item, songAdapter.songs, album.title);
    }
}
