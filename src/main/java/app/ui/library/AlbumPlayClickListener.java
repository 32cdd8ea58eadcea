/*
 * Click handler that passes every click, whatever view was tapped, to
 * AlbumDetailFragment.playAlbum for the fragment it was built with.
 */
package app.ui.library;

import android.view.View;

public final class AlbumPlayClickListener implements View.OnClickListener {
    public final AlbumDetailFragment fragment;

    public AlbumPlayClickListener(AlbumDetailFragment albumDetailFragment) {
        this.fragment = albumDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        AlbumDetailFragment.playAlbum(this.fragment);
    }
}
