/*
 * Moves the playing-item highlight in a SongAdapter when a Podcast is observed. It finds the first
 * song whose id matches the podcast's id and turns that list index into an adapter position. It
 * then stores the position in the adapter's lastPosition and refreshes both the old and the new
 * row.
 */
package app.media.adapter;

import java.util.Collection;
import java.util.Iterator;

import app.model2.Podcast;
import app.model2.Song;

import androidx.lifecycle.Observer;

public final class PlaylistIndexConsumer<T> implements Observer {
    public final SongAdapter adapter;

    public PlaylistIndexConsumer(SongAdapter songAdapter) {
        this.adapter = songAdapter;
    }

    @Override
    public void onChanged(Object o) {
        Podcast podcast = (Podcast) o;
        int previous = this.adapter.lastPosition;
        Collection<Song> songs = this.adapter.songs;
        int position = 0;
        Iterator<Song> iterator = songs.iterator();
        int index = -1;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Song song = iterator.next();
            int nextPosition = position + 1;

            boolean matches = podcast.id == song.id;
            if (matches) {
                index = position;
                break;
            }
            position = nextPosition;
        }
        // With a header the list index moves down by one, so a match at songs index 2 becomes
        // position 3; no match stays -1 either way.
        this.adapter.lastPosition = index == -1 || !this.adapter.getHasHeader() ? index : index + 1;
        if (previous != -1) {
            this.adapter.notifyItemChanged(previous);
        }
        int currentPosition = this.adapter.lastPosition;
        if (currentPosition != -1) {
            this.adapter.notifyItemChanged(currentPosition);
        }
    }
}
