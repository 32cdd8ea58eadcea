package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.model2.Song;
import app.model2.SongDetail;
import app.ui.library.LyricFragment;
import app.ui.library.NowPlayingFragment;

import t.p.c.i;

public class SongDetailFragment extends SongMenuFragment<Song> {
    @Override
    public void B() {
        // The mini player is re-evaluated on both lifecycle callbacks so it matches the fragment
        // that is showing.
        updateVisibility();
        K = true;
    }

    @Override
    public void C() {
        updateVisibility();
        K = true;
    }

    public final void updateVisibility() {
        SongDetail data = getState().currentData.a();
        if (data != null) {
            i.b(data, "songDetailViewModel.currentData.value ?: return");
            // An id of zero means no real song is loaded, so the player is left unchanged.
            if (data.id == 0L) {
                return;
            }
            p.n.d.e activity = F();
            i.b(activity, "requireActivity()");
            Fragment fragment = activity.h().b(com.brarelio.pdfreader.androidapp.R.id.nav_host_fragment);
            // The mini player stays hidden while the now-playing or lyric screen is the current
            // destination.
            if (!(fragment instanceof NowPlayingFragment) && !(fragment instanceof LyricFragment)) {
                getPlayer().showMiniPlayer();
            } else {
                getPlayer().hideMiniPlayer();
            }
        }
    }

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        updateVisibility();
    }

    @Override
    public void clearViewCache() {
        throw null;
    }

    @Override
    public void z() {
        super.z();
        clearViewCache();
    }
}
