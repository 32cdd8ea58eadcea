/*
 * Launches the song picker for the playlist shown in the detail fragment.
 */
package app.ui.library;

import android.content.Intent;
import android.view.View;

import com.brarelio.pdfreader.androidapp.ui.activities.SelectSongActivity;

import app.model2.Genre;

public final class PlaylistSongsClickListener implements View.OnClickListener {
    public final PlaylistDetailFragment playlistFragment;

    public PlaylistSongsClickListener(PlaylistDetailFragment playlistDetailFragment) {
        this.playlistFragment = playlistDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaylistDetailFragment playlistDetailFragment = this.playlistFragment;
        Genre w = playlistDetailFragment.getBinding().getPlaylist();
        // The id is boxed and stays null when no playlist is bound, so the extra can carry null.
        Long l = w != null ? Long.valueOf(w.genreId) : null;
        if (playlistDetailFragment == null) {
            throw null;
        }
        Intent intent = new Intent(playlistDetailFragment.requireActivity(), SelectSongActivity.class);
        intent.putExtra("play_list_detail", l);
        // It is started from the activity with request code 1, so the result is delivered to the
        // activity's onActivityResult rather than to this fragment.
        playlistDetailFragment.requireActivity().startActivityForResult(intent, 1);
    }
}
