/*
 * Favorite detail screen: reads the favorite id from the arguments, lists its songs in a
 * SongAdapter with header controls, and watches FavoriteViewModel's songs for that id through
 * FavoriteSongsObserver. Tapping a row plays the list under the favorite-music label. A long click
 * lets SongMenuFragment prepare the song menu and then drops it below the row.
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

import app.databinding.FolderListBinding;
import app.media.adapter.SongAdapter;
import app.model2.Entity;
import app.model2.Song;
import app.ui.base.SongMenuFragment;
import app.ui.viewmodels.FavoriteViewModel;
import common.util.ListUtils;
import kotlin.Lazy;

/**
 * The songs of one favorite (the "favorite_key" argument); the song menu here offers Remove, which
 * takes the song out of the favorites. An emptied favorite is deleted and the screen closes.
 */
public final class FavoriteSongsFragment extends SongMenuFragment {
    public FolderListBinding binding;
    public SongAdapter songAdapter;
    /**
     * Built by FavoritesManagerLazy on the first getValue and cast to FavoriteViewModel.
     */
    public final Lazy favoriteViewModel = ListUtils.lazy(new FavoritesManagerLazy(this, null, null));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListUtils.inflate(inflater, R.layout.fragment_favorite_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing "favorite_key" reads as 0.
        long favoriteId = requireArguments().getLong("favorite_key");
        FavoriteViewModel viewModel = (FavoriteViewModel) favoriteViewModel.getValue();
        SongAdapter adapter = new SongAdapter(this);
        adapter.setHasHeader(true);
        adapter.setShowHeaderControls(true);
        adapter.setListener(this);
        songAdapter = adapter;
        RecyclerView recyclerView = binding.folderRecycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Tied to the view's lifecycle, and the observer receives favoriteId as well as the
        // fragment.
        viewModel.getFavoriteSongs(favoriteId).observe(getViewLifecycleOwner(), new FavoriteSongsObserver(this, favoriteId));
        // The menu's Remove acts on the favorite shown here
        setCurrentItemId(favoriteId);
        // The binding names the favorite and loads the songs of its id
        binding.setFolder(viewModel.getFavorite(favoriteId));
        binding.setFolderViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();
        // The back button hands off to the activity's back handling.
        binding.backButton.setOnClickListener(v -> requireActivity().onBackPressed());
    }

    @Override
    public void onItemClick(View view, int position, Entity item) {
        // The queue label is the fixed favorite_music string, not the favorite's own name.
        getPlayer().playSong((Song) item, songAdapter.songs, getString(R.string.favorite_music));
    }

    /** A long click opens the song menu (Play, Share, Remove) for the song. */
    @Override
    public void onItemClickWithList(View view, int position, Entity item, List list) {
        // The superclass runs first, and the menu is dropped below the pressed row only if
        // getPowerMenu() then returns one.
        super.onItemClickWithList(view, position, item, list);
        if (getPowerMenu() != null) {
            getPowerMenu().showAsDropDown(view);
        }
    }
}
