package app.ui.library;

import app.model2.PlayerState;
import app.ui.viewmodels.NowPlayingViewModel;

/**
 * Passes the player's track to the state, then either marks it bound or reloads it.
 */
public final class DetailObserver<T> implements p.p.t_2 {
    public final SongDetailFragment fragment;

    public DetailObserver(SongDetailFragment songDetailFragment) {
        this.fragment = songDetailFragment;
    }

    @Override
    public void c(Object o) {
        PlayerState playerState = (PlayerState) o;
        this.fragment.getState().setTrack(playerState.track);
        // A state value of 3 is stored as "state_bound". Any other value triggers a reload.
        if (playerState.state == 3) {
            this.fragment.getState().setStatus("state_bound");
        } else {
            NowPlayingViewModel.reload$default(this.fragment.getState(), null, 1);
        }
    }
}
