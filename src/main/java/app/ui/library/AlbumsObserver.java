/*
 * Takes each album list that passes the artist detail screen's filter and hands it to the
 * fragment's album adapter through updateAlbums, keeping the displayed albums current.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import app.media.adapter.AlbumAdapter;

import java.util.List;

public final class AlbumsObserver<T> implements Observer {
    public final ArtistDetailFragment fragment;

    public AlbumsObserver(ArtistDetailFragment artistDetailFragment) {
        this.fragment = artistDetailFragment;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        AlbumAdapter albumAdapter = this.fragment.albumAdapter;
        albumAdapter.updateAlbums(list);
    }
}
