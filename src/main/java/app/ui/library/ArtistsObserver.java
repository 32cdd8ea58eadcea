/*
 * Replaces the artist adapter's list with each emitted list and redraws every row; it does no
 * comparison of its own, so every emission causes a full refresh.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import java.util.List;

import app.media.adapter.ArtistAdapter;

public final class ArtistsObserver<T> implements Observer {
    public final ArtistsFragment fragment;

    public ArtistsObserver(ArtistsFragment artistsFragment) {
        this.fragment = artistsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        List list = (List) obj;
        ArtistAdapter artistAdapter = this.fragment.artistAdapter;
        artistAdapter.artists = list;
        artistAdapter.notifyDataSetChanged();
    }
}
