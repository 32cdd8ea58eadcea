/*
 * Runnable that resumes the select-song activity's postponed enter transition, reaching the
 * activity through its observer.
 */
package app.ui.transition;

import android.view.View;

public final class PostponedTransitionRunner implements Runnable {
    public final View view;
    public final SelectSongObserver listener;

    public PostponedTransitionRunner(View view2, SelectSongObserver selectSongObserver) {
        this.view = view2;
        this.listener = selectSongObserver;
    }

    @Override
    public final void run() {
        // Runs from a one-shot pre-draw listener, so the transition starts only when the new list
        // is about to be drawn.
        this.listener.activity.startPostponedEnterTransition();
    }
}
