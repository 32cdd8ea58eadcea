package app.ui.library;

import app.model2.Song;
import app.ui.base.SongMenuFragment;

import java.util.List;

import p.p.t_2;

import t.p.c.i;

/**
 * Receives a list of playlists and opens the playlist dialog for the song held in folder.
 */
public final class SongsObserver4<T> implements t_2 {
    public final SongListFragment fragment;
    public final Song folder;

    @Override
    public void c(Object obj) {
        List it = (List) obj;
        SongMenuFragment songMenuFragment = this.fragment;
        i.b(it, "it");
        songMenuFragment.showPlaylistsDialog(it, this.folder);
    }

    public SongsObserver4(SongListFragment songListFragment, Song song) {
        this.fragment = songListFragment;
        this.folder = song;
    }
}
