/*
 * Keeps QueueAdapter.currentPosition in step with the now playing item. On each change it searches
 * the queue for the first song whose id matches the new Podcast's id, then redraws both the old
 * row and the new one.
 */
package app.media.adapter;

import java.util.Iterator;

import app.model2.Podcast;
import app.model2.Song;

import androidx.lifecycle.Observer;

public final class SongIndexObserver<T> implements Observer {
    public final QueueAdapter owner;

    public SongIndexObserver(QueueAdapter queueAdapter) {
        this.owner = queueAdapter;
    }

    // finds the row of the now playing item and refreshes the old and the new row
    @Override
    public void onChanged(Object o) {
        // Each value must be a Podcast; any other type fails this cast.
        Podcast podcast = (Podcast) o;
        QueueAdapter queueAdapter = this.owner;
        int previous = queueAdapter.currentPosition;
        Iterator<Song> iterator = queueAdapter.songs.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // No match sets currentPosition to -1, so only the previous row is refreshed.
                index = -1;
                break;
            }
            if (podcast.id == iterator.next().id) {
                break;
            }
            index++;
        }
        queueAdapter.currentPosition = index;
        // Example: with previous row 2 and a match at index 5, rows 2 and 5 are refreshed; if both
        // are the same row, it is notified twice.
        if (previous != -1) {
            this.owner.notifyItemChanged(previous);
        }
        QueueAdapter adapter = this.owner;
        int current = adapter.currentPosition;
        if (current != -1) {
            adapter.notifyItemChanged(current);
        }
    }
}
