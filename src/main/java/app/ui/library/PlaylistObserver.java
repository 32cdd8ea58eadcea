/*
 * When a new item is emitted, makes the matching song from SelectionViewModel the fragment's
 * current item with an empty list and 0L, then launches the fragment's item handling for it.
 */
package app.ui.library;

import app.model2.Podcast;
import app.ui.viewmodels.SelectionViewModel;

public final class PlaylistObserver<T> implements androidx.lifecycle.Observer {
    public final SongDetailFragment fragment;

    public PlaylistObserver(SongDetailFragment songDetailFragment) {
        this.fragment = songDetailFragment;
    }

    @Override
    public void onChanged(Object o) {
        Podcast podcast = (Podcast) o;
        SongDetailFragment songDetailFragment = this.fragment;
        // The song is found by the emitted item's id, so both steps refer to the same entry.
        songDetailFragment.setCurrentItem(((SelectionViewModel) songDetailFragment.songViewModel.getValue()).getSong(podcast.id), kotlin.collections.CollectionsKt.emptyList(), 0L);
        SongDetailFragment songDetailFragment2 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(podcast, "it");
        SongDetailFragment.launchWithItem(songDetailFragment2, podcast);
    }
}
