/*
 * When the playing track changes, finds its position in the song detail adapter's list by id,
 * stores it as the selected index and scrolls the song list to it. Whether the scroll is instant
 * or smooth depends on how far the selection moved and on the did_stop_key flag in the library
 * preferences.
 */
package app.ui.library;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import app.model2.Podcast;
import app.model2.Song;
import app.media.adapter.SongDetailAdapter;

import java.util.Iterator;

public final class QueueIndexObserver<T> implements Observer {
    public final SongDetailAdapter queue;
    public final SongDetailFragment activity;

    public QueueIndexObserver(SongDetailFragment songDetailFragment, SongDetailAdapter songDetailAdapter) {
        this.activity = songDetailFragment;
        this.queue = songDetailAdapter;
    }

    @Override
    public void onChanged(Object o) {
        Podcast podcast = (Podcast) o;
        SongDetailAdapter songDetailAdapter = this.queue;
        // The old index is saved before the search overwrites selectedIndex, because the scroll
        // choice compares the two.
        int previousIndex = songDetailAdapter.selectedIndex;
        Iterator<Song> it = songDetailAdapter.songs.iterator();
        int newIndex = 0;
        // Linear search by id where the first match wins and no match gives -1; for ids 5, 8, 9
        // and a current id of 8 the result is 1.
        while (true) {
            if (!it.hasNext()) {
                newIndex = -1;
                break;
            }
            if (it.next().id == podcast.id) {
                break;
            }
            newIndex++;
        }
        songDetailAdapter.selectedIndex = newIndex;
        // With no previous selection the comparison is skipped and the code falls through to the
        // smooth scroll at the end; a new index of -1 stops here without scrolling.
        if (previousIndex != -1) {
            if (this.queue.selectedIndex == -1) {
                return;
            }
            // Neighbouring items scroll without animation unless playback was stopped
            if (Math.abs(this.queue.selectedIndex - previousIndex) <= 1) {
                if (this.activity.getLibrary().preferences.getBoolean("did_stop_key", false)) {
                    this.activity.getBinding2().songList.smoothScrollToPosition(this.queue.selectedIndex);
                    // The flag is written back to false, so later neighbouring moves jump
                    // instantly until it is set again.
                    SharedPreferences.Editor editor = this.activity.getLibrary().preferences.edit();
                    editor.putBoolean("did_stop_key", false);
                    editor.apply();
                    return;
                }
                this.activity.getBinding2().songList.scrollToPosition(this.queue.selectedIndex);
                return;
            }
        }
        // Reached for moves of more than one position or when nothing was selected before; moving
        // from 2 to 7 scrolls smoothly.
        this.activity.getBinding2().songList.smoothScrollToPosition(this.queue.selectedIndex);
    }
}
