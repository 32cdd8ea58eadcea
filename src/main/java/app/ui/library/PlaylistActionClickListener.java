/*
 * Opens the fragment's create-playlist dialog when clicked and passes null for both arguments;
 * PlaylistFragment attaches it to the player's create-playlist button.
 */
package app.ui.library;

import android.view.View;

import app.ui.base.SongMenuFragment;

public final class PlaylistActionClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;

    public PlaylistActionClickListener(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.createPlaylistDialog(null, null);
    }
}
