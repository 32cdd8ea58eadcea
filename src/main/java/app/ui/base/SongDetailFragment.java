/*
 * Fragment base that shows or hides the mini player depending on which fragment fills the
 * navigation host. It checks again on activity creation, on start and on resume. The mini player
 * stays hidden on the song detail and lyric screens and appears everywhere else. The check runs
 * only once the current data is present with a non-zero id.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.model2.Song;
import app.model2.Podcast;
import app.ui.library.LyricFragment;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public class SongDetailFragment extends SongMenuFragment<Song> {
    @Override
    public void onResume() {
        updateVisibility();
        super.onResume();
    }

    @Override
    public void onStart() {
        updateVisibility();
        super.onStart();
    }

    public final void updateVisibility() {
        // Without data nothing is changed, so the mini player keeps whatever state it had.
        Podcast data = getState().currentData.getValue();
        if (data != null) {
            Intrinsics.checkNotNullExpressionValue(data, "songDetailViewModel.currentData.value ?: return");
            // An id of zero counts as no real item, so visibility is left unchanged.
            if (data.id == 0L) {
                return;
            }
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(com.brarelio.pdfreader.androidapp.R.id.nav_host_fragment);
            // The check names the library SongDetailFragment, which is a different class from this
            // base fragment of the same name.
            if (!(fragment instanceof app.ui.library.SongDetailFragment) && !(fragment instanceof LyricFragment)) {
                getPlayer().showMiniPlayer();
            } else {
                getPlayer().hideMiniPlayer();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        updateVisibility();
    }

    @Override
    public void clearViewCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are dropped after the view is torn down so that none survive into the next
        // view.
        clearViewCache();
    }
}
