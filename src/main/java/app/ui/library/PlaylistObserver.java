package app.ui.library;

import app.model2.Podcast;
import app.ui.viewmodels.SelectionViewModel;

/**
 * Observes the selected podcast, moves the detail pager to its song and launches it.
 */
public final class PlaylistObserver<T> implements p.p.t_2 {
    public final SongDetailFragment fragment;

    public PlaylistObserver(SongDetailFragment songDetailFragment) {
        this.fragment = songDetailFragment;
    }

    @Override
    public void c(Object o) {
        Podcast podcast = (Podcast) o;
        SongDetailFragment songDetailFragment = this.fragment;
        // Looks up the song by the podcast's id before the launch that follows.
        songDetailFragment.setCurrentItem(((SelectionViewModel) songDetailFragment.songViewModel.getValue()).getSong(podcast.id), t.m.d.g, 0L);
        SongDetailFragment songDetailFragment2 = this.fragment;
        t.p.c.i.b(podcast, "it");
        SongDetailFragment.launchWithItem(songDetailFragment2, podcast);
    }
}
