/*
 * Copies each emitted PlayerState position into the fragment's NowPlayingViewModel, then either
 * marks the state as bound or reloads it.
 */
package app.ui.library;

import app.model2.PlayerState;
import app.ui.viewmodels.NowPlayingViewModel;

public final class DetailObserver<T> implements androidx.lifecycle.Observer {
    public final SongDetailFragment fragment;

    public DetailObserver(SongDetailFragment songDetailFragment) {
        this.fragment = songDetailFragment;
    }

    @Override
    public void onChanged(Object o) {
        PlayerState playerState = (PlayerState) o;
        this.fragment.getState().setPosition(playerState.position);
        // Only state 3 sets the "state_bound" status; every other state value triggers reload
        // instead.
        if (playerState.state == 3) {
            this.fragment.getState().setStatus("state_bound");
        } else {
            this.fragment.getState().reload();
        }
    }
}
