/*
 * Forwards the vertical scroll direction of the playlist list to the player: a positive dy reports
 * a downward scroll, a negative one an upward scroll, and zero reports nothing.
 */
package app.ui.library;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaylistScrollListener extends RecyclerView.OnScrollListener {
    public final PlaylistFragment fragment;

    public PlaylistScrollListener(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (i2 > 0) {
            this.fragment.getPlayer().onListScrolledDown();
        }
        if (i2 < 0) {
            this.fragment.getPlayer().onListScrolledUp();
        }
    }
}
