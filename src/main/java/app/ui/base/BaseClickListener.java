/*
 * Click handler that makes any tap open the dialog of the song menu fragment it was built with,
 * through the static SongMenuFragment.setDialog.
 */
package app.ui.base;

import android.view.View;

public final class BaseClickListener implements View.OnClickListener {
    public final SongMenuFragment fragment;

    public BaseClickListener(SongMenuFragment songMenuFragment) {
        this.fragment = songMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        SongMenuFragment.setDialog(this.fragment);
    }
}
