/*
 * Feeds each playlist list into the playlist adapter and skips emissions whose items match what it
 * already shows, so identical updates cause no redraw.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

import app.media.adapter.PlaylistAdapter;
import common.util.ListUtils;

public final class PlaylistObserver2<T> implements Observer {
    public final PlaylistFragment fragment;

    public PlaylistObserver2(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        List it = (List) obj;
        PlaylistAdapter playlistAdapter = this.fragment.playlistAdapter;
        if (!ListUtils.sameItems((Collection) playlistAdapter.playlists, (Collection) it)) {
            // A mutable copy is kept, so the adapter does not hold the emitted list itself.
            playlistAdapter.playlists = kotlin.collections.CollectionsKt.toMutableList((Collection) it);
            playlistAdapter.notifyDataSetChanged();
        }
    }
}
