/*
 * Pushes each list emitted by an observed LiveData into the albums fragment's album adapter
 * through updateAlbums, so the adapter shows the latest list.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import app.media.adapter.AlbumAdapter;

import java.util.List;

public final class AlbumListObserver<T> implements Observer {
    public final AlbumsFragment fragment;

    public AlbumListObserver(AlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        AlbumAdapter albumAdapter = this.fragment.albumAdapter;
        albumAdapter.updateAlbums(list);
    }
}
