/*
 * Pushes every emitted song list into the song adapter without comparing it first, then makes it
 * the player's queue, titled with the all-songs string.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import com.brarelio.pdfreader.androidapp.R;

import app.media.adapter.SongAdapter;
import app.ui.viewmodels.MainViewModel;
import common.util.ListUtils;

import java.util.List;

public final class SongsObserver3<T> implements Observer {
    public final SongFragment songsFragment;

    public SongsObserver3(SongFragment songFragment) {
        this.songsFragment = songFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        List it = (List) obj;
        SongAdapter songAdapter = this.songsFragment.songAdapter;
        songAdapter.updateSongs(it);
        // The check reads the adapter after the update, so an empty list clears the adapter but
        // leaves the current queue in place.
        if (!this.songsFragment.songAdapter.songs.isEmpty()) {
            MainViewModel player = this.songsFragment.getPlayer();
            long[] ids = ListUtils.toIdArray(it);
            String string = this.songsFragment.getString(R.string.all_songs);
            player.updateQueue(ids, string);
        }
    }
}
