/*
 * Observer that opens the playlists dialog with the emitted list and the song captured when the
 * observer was created.
 */
package app.ui.library;

import app.model2.Song;
import app.ui.base.SongMenuFragment;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SongsObserver4<T> implements Observer {
    public final SongFragment fragment;
    /**
     * Fixed at construction, so every emission opens the dialog for this same song.
     */
    public final Song folder;

    @Override
    public void onChanged(Object obj) {
        List it = (List) obj;
        SongMenuFragment songMenuFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        songMenuFragment.showPlaylistsDialog(it, this.folder);
    }

    public SongsObserver4(SongFragment songListFragment, Song song) {
        this.fragment = songListFragment;
        this.folder = song;
    }
}
