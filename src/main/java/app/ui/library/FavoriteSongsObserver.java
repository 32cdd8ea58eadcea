/*
 * Keeps a favorite's song list and the player queue in step with the data the fragment observes.
 * An empty list removes the favorite through the favorite view model and closes the screen before
 * the adapter is touched. Otherwise the adapter and the player's queue are replaced only when the
 * items differ from what the adapter already shows, so repeated identical emissions do not reset
 * the queue.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

import com.brarelio.pdfreader.androidapp.R;

import app.media.adapter.SongAdapter;
import app.ui.viewmodels.FavoriteViewModel;
import app.ui.viewmodels.MainViewModel;
import common.util.ListUtils;

/**
 * Shows the songs of a favorite; once none are left the favorite is deleted and the screen closed.
 */
public final class FavoriteSongsObserver<T> implements Observer {
    public final FavoriteSongsFragment parentFragment;
    public final long playlistId;

    public FavoriteSongsObserver(FavoriteSongsFragment favoriteSongsFragment, long j) {
        this.parentFragment = favoriteSongsFragment;
        this.playlistId = j;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        List it = (List) obj;
        if (it.isEmpty()) {
            ((FavoriteViewModel) this.parentFragment.favoriteViewModel.getValue()).deleteFavorites(new long[]{this.playlistId});
            this.parentFragment.requireActivity().onBackPressed();
            return;
        }
        SongAdapter songAdapter = this.parentFragment.songAdapter;
        List readOnlyList = songAdapter.songs;
        if (!ListUtils.sameItems((Collection) readOnlyList, (Collection) it)) {
            SongAdapter songAdapter2 = this.parentFragment.songAdapter;
            songAdapter2.updateSongs(it);
            MainViewModel player = this.parentFragment.getPlayer();
            // The queue is built from the new list's ids and titled with the favorite-music
            // string.
            long[] ids = ListUtils.toIdArray(it);
            String string = this.parentFragment.getString(R.string.favorite_music);
            player.updateQueue(ids, string);
        }
    }
}
