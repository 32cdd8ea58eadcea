/*
 * Lists playlists vertically, opens a playlist's detail screen on tap, and deletes a playlist on
 * the adapter's delete action, with a snackbar that reports the outcome. onCreateView inflates the
 * binding and captures the activity. onViewCreated builds the adapter, attaches it and a scroll
 * listener to the list, observes the view model's playlists through PlaylistObserver2, and points
 * the player's create-playlist button at this fragment. The view model is resolved lazily through
 * Koin, and the view-lookup cache is cleared in onDestroyView.
 */
package app.ui.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.di.ViewIds;
import app.databinding.FragmentPlaylistBinding;
import app.db.ViewUtils;
import app.model2.Genre;
import app.model2.Entity;
import app.media.adapter.PlaylistAdapter;
import app.ui.base.SongMenuFragment;
import app.ui.viewmodels.PlaylistViewModel;
import common.util.ListUtils;
import kotlin.Lazy;
import kotlin.Pair;

import java.util.HashMap;
import java.util.List;

public final class PlaylistFragment extends SongMenuFragment {
    public HashMap _$_findViewCache;
    public Activity activity;
    public FragmentPlaylistBinding binding;
    public PlaylistAdapter playlistAdapter;
    public final Lazy viewModel$delegate = ListUtils.lazy(new PlaylistViewModelFactory(this, null, null));

    private final PlaylistViewModel getViewModel() {
        return (PlaylistViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Returns a cached view by id and falls back to findViewById on the current view. It returns
     * null without caching while no view exists, and a cached null is looked up again on the next
     * call.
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

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FragmentPlaylistBinding) ListUtils.inflate(layoutInflater, R.layout.fragment_playlist, viewGroup, false);
        this.activity = getActivity();
        FragmentPlaylistBinding fragmentPlaylistBinding = this.binding;
        View view = fragmentPlaylistBinding.getRoot();
        return view;
    }

    /**
     * Clearing the cache stops views from the destroyed hierarchy being returned once the view is
     * recreated.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // The adapter is stored before the playlists are observed, because PlaylistObserver2 reads
        // fragment.playlistAdapter on each emission.
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(this.activity);
        playlistAdapter.clickListener = this;
        this.playlistAdapter = playlistAdapter;
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        PlaylistAdapter playlistAdapter2 = this.playlistAdapter;
        recyclerView.setAdapter(playlistAdapter2);
        recyclerView.addOnScrollListener(new PlaylistScrollListener(this));
        getViewModel().getPlaylists().observe(getViewLifecycleOwner(), new PlaylistObserver2(this));
        // The button lives in the player's binding rather than this fragment's layout, so its
        // listener is set again each time this view is created.
        getPlayer().binding.createPlayList.setOnClickListener(new PlaylistActionClickListener(this));
        FragmentPlaylistBinding fragmentPlaylistBinding = this.binding;
        fragmentPlaylistBinding.setViewModel(getViewModel());
        fragmentPlaylistBinding.setLifecycleOwner(getViewLifecycleOwner());
        fragmentPlaylistBinding.executePendingBindings();
        setHasOptionsMenu(true);
    }

    /**
     * Pushes a PlaylistDetailFragment keyed by the playlist's genreId, and throws
     * NullPointerException when no activity was captured.
     */
    public void openPlaylistDetail(View view, Genre genre) {
        Activity activity2 = this.activity;
        if (activity2 != null) {
            // 8 is the default-argument mask of the navigation helper
            ListUtils.addFragment(activity2, R.id.nav_host_fragment, new PlaylistDetailFragment(), "play_list_detail", false, androidx.core.os.BundleKt.bundleOf(new Pair("play_list_detail", genre.genreId)));
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Deletes the playlist by genreId and reports the result in a snackbar on the player's root
     * layout. A return of -1 from deletePlaylist counts as failure and shows the error text with a
     * retry action; any other value shows the success text with no action.
     */
    public void showDeleteResult(View view, int position, Genre genre, List<Genre> list) {
        PlaylistViewModel viewModel = getViewModel();
        long genreId = genre.genreId;
        ConstraintLayout layout;
        String message;
        String actionText;
        View.OnClickListener action;
        int mask;
        String type;
        if (viewModel.deletePlaylist(genreId) != -1) {
            layout = getPlayer().binding.rootLayout;
            message = getString(R.string.playlist_deleted_success, genre.name);
            actionText = null;
            action = null;
            mask = 56;
            type = "com.brarelio.pdfreader.androidapp.SUCCESS";
        } else {
            layout = getPlayer().binding.rootLayout;
            message = getString(R.string.playlist_deleted_error, genre.name);
            actionText = getString(R.string.retry);
            // Retries the delete with the same arguments
            action = new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Runs the whole method again, so a retry repeats the delete and shows a fresh
                    // snackbar.
                    showDeleteResult(view, position, genre, list);
                }
            };
            mask = 8;
            type = "com.brarelio.pdfreader.androidapp.ERROR";
        }
        ViewUtils.showSnackbar(layout, type, message, -1, R.drawable.ic_alert, actionText, action);
    }

    /**
     * The single-item callbacks open the detail screen and the list-carrying ones delete. Each
     * casts the item to Genre, so any other type throws ClassCastException.
     */
    @Override
    public void onItemClick(View view, int position, Entity item) {
        openPlaylistDetail(view, (Genre) item);
    }

    @Override
    public void onItemClickWithList(View view, int position, Entity item, List list) {
        showDeleteResult(view, position, (Genre) item, list);
    }

    public void onItemClick(View view, int position, Object item) {
        openPlaylistDetail(view, (Genre) item);
    }

    public void onItemDelete(View view, int position, Object item, List list) {
        showDeleteResult(view, position, (Genre) item, list);
    }
}
