/*
 * Click listener that returns from the song detail screen by calling navigateBack on its fragment
 * on every click.
 */
package app.ui.library;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SongDetailFragment fragment;

    public BackClickListener(SongDetailFragment songDetailFragment) {
        this.fragment = songDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateBack();
    }
}
