/*
 * Click handler that deletes one song, chosen by id when the handler is built, through the
 * fragment's static deleteSong.
 */
package app.ui.base;

import android.view.View;

public final class IdClickListener implements View.OnClickListener {
    public final SongMenuFragment fragment;
    /**
     * Fixed at construction, so the handler always deletes the same song however many times it is
     * tapped.
     */
    public final long id;

    public IdClickListener(SongMenuFragment songMenuFragment, long j) {
        this.fragment = songMenuFragment;
        this.id = j;
    }

    @Override
    public final void onClick(View view) {
        SongMenuFragment.deleteSong(this.fragment, this.id);
    }
}
