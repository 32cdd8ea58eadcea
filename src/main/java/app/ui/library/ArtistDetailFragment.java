/*
 * Shows one artist: it loads the artist by the key in its arguments, lists the artist's albums in
 * a RecyclerView and binds the artist into a header layout. View models are resolved from Koin
 * through three Lazy wrappers, so none is created before its first use. onViewCreated depends on
 * the binding stored by onCreateView. Album lists flow from the view model's albums LiveData
 * through AlbumsDiffLambda, which drops unchanged lists, into AlbumsObserver and the adapter. A
 * header button toggles the artist as a favorite, and tapping an album opens its detail screen.
 */
package app.ui.library;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewIds;
import app.databinding.AlbumHeaderBaseBinding;
import app.listener2.ListActionListener;
import app.model2.Album;
import app.model2.Entity;
import app.model2.Playlist;
import app.model2.Song;
import app.model2.Track;
import app.media.adapter.AlbumAdapter;
import app.ui.base.SongMenuFragment;
import app.ui.viewmodels.ArtistAlbumsCoroutine;
import app.ui.viewmodels.ArtistViewModel;
import app.ui.viewmodels.FavoriteViewModel;
import app.ui.viewmodels.PlaylistViewModel;
import app.scope.ScopeViewModel;

import com.brarelio.pdfreader.androidapp.R;
import com.skydoves.powermenu.AbstractPowerMenu;

import kotlin.Lazy;
import kotlin.Pair;

import common.util.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ArtistDetailFragment extends SongMenuFragment<Entity> {
    /**
     * Maps view ids to views already found, so repeat lookups skip findViewById; created on the
     * first lookup and emptied when the view is destroyed.
     */
    public HashMap _$_findViewCache;
    /**
     * Created in onViewCreated; AlbumsDiffLambda and AlbumsObserver read it, so it must exist
     * before the first albums emission.
     */
    public AlbumAdapter albumAdapter;
    public AlbumHeaderBaseBinding binding;
    /**
     * Set in onViewCreated from the artist_key argument; toggleFavorite and the header binding
     * both read it.
     */
    public Playlist artist;
    /**
     * Resolves ArtistViewModel from Koin on first getValue; the next two fields resolve
     * PlaylistViewModel and FavoriteViewModel the same way.
     */
    public final Lazy artistRepository = ListUtils.lazy(new ArtistRepositoryLazy(this, null, null));
    public final Lazy favoritesViewModel$delegate = ListUtils.lazy(new FavoritesViewModelLazy(this, null, null));
    public final Lazy favoritesManager$delegate = ListUtils.lazy(new FavoritesManagerLazy(this, null, null));

    private final FavoriteViewModel getFavoritesManager() {
        return (FavoriteViewModel) favoritesManager$delegate.getValue();
    }

    /**
     * Checks whether the artist's id is already a favorite; if so it deletes that one id,
     * otherwise it adds the artist, then reports the returned int result with the message for that
     * branch. FavoriteClickListener calls it with the fragment.
     */
    public static final void toggleFavorite(ArtistDetailFragment artistDetailFragment) {
        int result;
        View view;
        int messageId;
        if (artistDetailFragment.getFavoritesManager().isFavorite(artistDetailFragment.artist.playlistId)) {
            FavoriteViewModel favoritesManager = artistDetailFragment.getFavoritesManager();
            // deleteFavorites takes an array, so the single id goes into a one-element array.
            long[] ids = new long[1];
            Playlist playlist = artistDetailFragment.artist;
            ids[0] = playlist.playlistId;
            result = favoritesManager.deleteFavorites(ids);
            view = artistDetailFragment.getView();
            messageId = R.string.artist_no_fav_ok;
        } else {
            FavoriteViewModel favoritesManager2 = artistDetailFragment.getFavoritesManager();
            Playlist playlist2 = artistDetailFragment.artist;
            // The add stores an Album built from the artist's fields and tagged "Artist".
            result = favoritesManager2.addToFavorite(new Album(playlist2.playlistId, playlist2.name, playlist2.name, playlist2.dateAdded, 0, playlist2.songCount, "Artist"));
            view = artistDetailFragment.getView();
            messageId = R.string.artist_fav_ok;
        }
        // showOperationResult gets the result code from whichever branch ran, paired with that
        // branch's success message.
        artistDetailFragment.showOperationResult(view, result, messageId);
    }

    /**
     * Returns the view with the given id, looking it up in the fragment's view only when the cache
     * has no entry for it; returns null while the fragment has no view.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // Emptying the cache stops views from a destroyed hierarchy being returned later; when no
        // lookup has happened yet the map is null and nothing is done.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates fragment_artist_detail through data binding and keeps the binding, which
        // onViewCreated fills with the artist and the player.
        AlbumHeaderBaseBinding binding = (AlbumHeaderBaseBinding) ListUtils.inflate(layoutInflater, R.layout.fragment_artist_detail, viewGroup, false);
        this.binding = binding;
        return binding.getRoot();
    }

    /**
     * A Song tap only shows a toast with its title; a Track tap opens AlbumDetailFragment in
     * nav_host_fragment with the track's id under album_key. Other entity types do nothing.
     */
    @Override
    public void onItemClick(View view, int i, Entity entity) {
        if (entity instanceof Song) {
            Context context = getContext();
            if (context != null) {
                StringBuilder message = new StringBuilder("Song: ");
                message.append(((Song) entity).title);
                ListUtils.toast(context, message.toString());
            }
        } else if (entity instanceof Track) {
            Track track = (Track) entity;
            FragmentActivity activity = getActivity();
            // Fails at once when the fragment is not attached to an activity, since the fragment
            // replacement needs one.
            Objects.requireNonNull(activity);
            ListUtils.replaceFragment(activity, R.id.nav_host_fragment, new AlbumDetailFragment(), "album_detail_fragment", true, androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("album_key", track.trackId)}));
        }
    }

    /**
     * The entity must be a Song, or the cast throws. The power menu opens under the tapped view,
     * and the playlists LiveData is observed so each emitted list opens the playlist dialog for
     * this song.
     */
    @Override
    public void onItemClickWithList(View view, int i, Entity entity, List<? extends Entity> list) {
        Song song = (Song) entity;
        AbstractPowerMenu abstractPowerMenu = getPowerMenu();
        Objects.requireNonNull(abstractPowerMenu);
        abstractPowerMenu.showAsDropDown(view);
        ((PlaylistViewModel) this.favoritesViewModel$delegate.getValue()).getPlaylists().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List playlists = (List) o;
                SongMenuFragment songMenuFragment = ArtistDetailFragment.this;
                songMenuFragment.showPlaylistsDialog(playlists, song);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Bundle arguments = getArguments();
        // The fragment requires arguments holding artist_key; requireNonNull fails fast when none
        // were passed, and a missing key reads as 0.
        Objects.requireNonNull(arguments);
        long artistKey = arguments.getLong("artist_key");
        this.artist = ((ArtistViewModel) this.artistRepository.getValue()).artistRepository.findById(artistKey);
        AlbumAdapter adapter = new AlbumAdapter(getActivity());
        // The double cast lets the fragment, typed for Entity items, register as the adapter's
        // listener for Track items.
        adapter.setListener((ListActionListener<Track>) (ListActionListener) this);
        adapter.setArtistDetail(true);
        this.albumAdapter = adapter;
        // The cached lookup needs the view created by onCreateView; a null here would fail at
        // setLayoutManager.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.albumAdapter);
        recyclerView.setClipToOutline(true);
        // The header's addEditButton toggles the artist as a favorite through
        // FavoriteClickListener.
        this.binding.addEditButton.setOnClickListener(new FavoriteClickListener(this));
        ArtistViewModel artistViewModel = (ArtistViewModel) this.artistRepository.getValue();
        long artistId = this.artist.playlistId;
        // Starts ArtistAlbumsCoroutine for this artist's id on the view model; the mask 3 leaves
        // the first two launch parameters at their Kotlin defaults.
        ScopeViewModel.launch$default(artistViewModel, null, null, new ArtistAlbumsCoroutine(artistViewModel, artistId, null), 3, null);
        // Album lists from the view model pass AlbumsDiffLambda first, so only lists differing
        // from the adapter's current albums reach AlbumsObserver, for as long as the view
        // lifecycle lasts.
        ListUtils.filter(artistViewModel.albums, new AlbumsDiffLambda(this)).observe(getViewLifecycleOwner(), new AlbumsObserver(this));
        AlbumHeaderBaseBinding albumHeaderBaseBinding = this.binding;
        albumHeaderBaseBinding.setAlbum(this.artist);
        albumHeaderBaseBinding.setAlbumViewModel(getPlayer());
        // executePendingBindings applies the artist and player to the header at once instead of on
        // the next frame.
        albumHeaderBaseBinding.executePendingBindings();
        albumHeaderBaseBinding.setLifecycleOwner(getViewLifecycleOwner());
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops cached views of the destroyed hierarchy, so a recreated view
        // is looked up fresh.
        clearViewCache();
    }
}
