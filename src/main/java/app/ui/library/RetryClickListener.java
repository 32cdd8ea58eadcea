/*
 * Snackbar retry action for a failed lyrics save: a click reopens the lyrics editor on the
 * fragment held by the LyricsEditLambda that created it.
 */
package app.ui.library;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final LyricsEditLambda owner;

    public RetryClickListener(LyricsEditLambda lyricsEditLambda) {
        this.owner = lyricsEditLambda;
    }

    @Override
    public final void onClick(View view) {
        LyricFragment.showLyricsEditor$default(this.owner.fragment, null, 1);
    }
}
