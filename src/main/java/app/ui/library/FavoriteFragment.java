/*
 * Shows favorites in a grid and opens the screen that matches each favorite's type. onCreateView
 * inflates the binding and captures the activity; onActivityCreated then builds the adapter, sizes
 * the grid, and subscribes to the view model's favorites through FavoritesChangedFilter, so
 * FavoritesObserver only receives lists that differ from what the adapter holds. Item clicks from
 * the adapter arrive through onItemClick and are routed by openFavoriteItem. The view-lookup cache
 * is emptied in onDestroyView.
 */
package app.ui.library;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import java.util.HashMap;

import app.databinding.TracksListBaseBinding;
import app.model2.Album;
import app.model2.Entity;
import app.media.adapter.FavoriteAdapter;
import app.ui.base.SongMenuFragment;
import app.ui.viewmodels.FavoriteViewModel;
import common.util.ListUtils;
import kotlin.Lazy;
import kotlin.Pair;

public final class FavoriteFragment extends SongMenuFragment {
    public Activity activity;
    public TracksListBaseBinding binding;
    public FavoriteAdapter favoriteAdapter;
    public HashMap _$_findViewCache;
    /**
     * The view model is resolved through Koin on the first getValue call and reused after that;
     * the factory is given no qualifier and no parameters.
     */
    public final Lazy viewModel$delegate = ListUtils.lazy(new FavoriteViewModelFactory(this, null, null));

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Context context = requireActivity();
        Resources resources = context.getResources();
        // Two columns in portrait, five in landscape
        int i = 5;
        if (resources.getConfiguration().orientation == 1) {
            i = 2;
        }
        // The adapter must be stored in the field before the favorites are observed, because
        // FavoritesChangedFilter and FavoritesObserver read fragment.favoriteAdapter when a list
        // arrives. The same column count goes to the adapter and to the GridLayoutManager so the
        // two agree.
        FavoriteAdapter favoriteAdapter2 = new FavoriteAdapter(this.activity);
        favoriteAdapter2.clickListener = this;
        favoriteAdapter2.spanCount = i;
        this.favoriteAdapter = favoriteAdapter2;
        ListUtils.filter(((FavoriteViewModel) this.viewModel$delegate.getValue()).getFavorites(), new FavoritesChangedFilter(this)).observe(getViewLifecycleOwner(), new FavoritesObserver(this));
        // binding was set in onCreateView, which runs before this method.
        TracksListBaseBinding tracksListBaseBinding = this.binding;
        RecyclerView recyclerView = tracksListBaseBinding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), i));
        FavoriteAdapter favoriteAdapter3 = this.favoriteAdapter;
        recyclerView.setAdapter(favoriteAdapter3);
        TracksListBaseBinding tracksListBaseBinding2 = this.binding;
        tracksListBaseBinding2.setListViewModel((FavoriteViewModel) this.viewModel$delegate.getValue());
        tracksListBaseBinding2.setLifecycleOwner(getViewLifecycleOwner());
        tracksListBaseBinding2.executePendingBindings();
        setHasOptionsMenu(true);
    }

    /**
     * Returns a view by id from the cache and looks it up in the current view hierarchy on a miss.
     * When no view exists yet it returns null without caching anything; a null found by
     * findViewById is stored, but a cached null counts as a miss, so it is searched for again next
     * time.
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

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (TracksListBaseBinding) ListUtils.inflate(layoutInflater, R.layout.fragment_favorite, viewGroup, false);
        this.activity = getActivity();
        TracksListBaseBinding tracksListBaseBinding = this.binding;
        return tracksListBaseBinding.getRoot();
    }

    /**
     * Picks the destination from the favorite's type string. The hash is compared first and equals
     * confirms it, so "Album", "Artist" and "Folder" open album, artist and folder details keyed
     * by albumId. Any other type, including a string whose hash matches but whose text does not,
     * falls through to the favorite-songs screen. Each branch throws NullPointerException if the
     * activity captured in onCreateView is null.
     */
    public void openFavoriteItem(View view, Album album) {
        String str = album.type;
        int hashCode = str.hashCode();
        String str2 = "artist_detail";
        if (hashCode == 63344207) {
            if (str.equals("Album")) {
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    ListUtils.addFragment(activity2, R.id.nav_host_fragment, new AlbumDetailFragment(), "album_detail_fragment", true, androidx.core.os.BundleKt.bundleOf(new Pair("album_key", album.albumId)));
                    return;
                } else {
                    throw new NullPointerException();
                }
            }
        } else if (hashCode != 1969736551) {
            if (hashCode == 2109868174 && str.equals("Folder")) {
                Activity activity3 = this.activity;
                if (activity3 != null) {
                    ListUtils.addFragment(activity3, R.id.nav_host_fragment, new FolderDetailFragment(), "folder_key", true, androidx.core.os.BundleKt.bundleOf(new Pair("folder_key", album.albumId)));
                    return;
                }
                throw new NullPointerException();
            }
        } else if (str.equals("Artist")) {
            Activity activity4 = this.activity;
            if (activity4 != null) {
                ListUtils.addFragment(activity4, R.id.nav_host_fragment, new ArtistDetailFragment(), str2, true, androidx.core.os.BundleKt.bundleOf(new Pair("artist_key", album.albumId)));
                return;
            } else {
                throw new NullPointerException();
            }
        }
        Activity activity5 = this.activity;
        if (activity5 != null) {
            ListUtils.addFragment(activity5, R.id.nav_host_fragment, new FavoriteSongsFragment(), "favorite_key", true, androidx.core.os.BundleKt.bundleOf(new Pair("favorite_key", album.albumId)));
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Called from onDestroyView so that views from a destroyed hierarchy are not returned after
     * the view is recreated.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Both overloads cast the item to Album, so any other item type throws ClassCastException.
     */
    @Override
    public void onItemClick(View view, int position, Entity item) {
        openFavoriteItem(view, (Album) item);
    }

    public void onItemClick(View view, int position, Object item) {
        openFavoriteItem(view, (Album) item);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
