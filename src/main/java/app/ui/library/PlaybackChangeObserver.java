/*
 * On each new current track sent to the lyrics screen, clears the shown lyrics and starts loading
 * lyrics for that track.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import app.model2.Podcast;
import app.ui.base.ScopedFragment;

public final class PlaybackChangeObserver<T> implements Observer {
    public final LyricFragment fragment;

    public PlaybackChangeObserver(LyricFragment lyricFragment) {
        this.fragment = lyricFragment;
    }

    @Override
    public void onChanged(Object o) {
        Podcast podcast = (Podcast) o;
        LyricFragment lyricFragment = this.fragment;
        // Clearing first keeps the previous track's lyrics off screen while the new ones load.
        lyricFragment.getState().lyrics.setValue((String) null);
        LoadLyricsCoroutineKt.launchLoadLyrics(lyricFragment, podcast);
    }
}
