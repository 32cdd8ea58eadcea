/*
 * Click listener for the artist header's favorite button; each click toggles the artist in
 * favorites through ArtistDetailFragment.toggleFavorite.
 */
package app.ui.library;

import android.view.View;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ArtistDetailFragment fragment;

    public FavoriteClickListener(ArtistDetailFragment artistDetailFragment) {
        this.fragment = artistDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        ArtistDetailFragment.toggleFavorite(this.fragment);
    }
}
