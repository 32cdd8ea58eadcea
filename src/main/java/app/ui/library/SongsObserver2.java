/*
 * For each song list that reaches the playlist detail screen, refreshes the song adapter, then
 * gives the songs' ids to the player as its queue under the name of the Genre bound to the screen.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import app.model2.Genre;
import app.media.adapter.SongAdapter;
import app.ui.viewmodels.MainViewModel;

import common.util.ListUtils;

import java.util.List;
import java.util.Objects;

public final class SongsObserver2<T> implements Observer {
    public final PlaylistDetailFragment fragment;

    public SongsObserver2(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        SongAdapter songAdapter = this.fragment.songAdapter;
        songAdapter.updateSongs(list);
        MainViewModel player = this.fragment.getPlayer();
        long[] ids = ListUtils.toIdArray(list);
        Genre genre = this.fragment.getBinding().getPlaylist();
        // Throws if the binding has no playlist yet, so the binding must be filled before the
        // first list arrives.
        Objects.requireNonNull(genre);
        player.setQueue(ids, genre.name);
    }
}
