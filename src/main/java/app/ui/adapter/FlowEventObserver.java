/*
 * Observer that looks up a changed song's position in the queue adapter's list by id, then asks
 * the RecyclerView stored in the adapter's LiveData to scroll there smoothly.
 */
package app.ui.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.QueueAdapter;
import app.model2.Podcast;

/**
 * Follows the now-playing song in the queue list: scrolls the attached list to the song's row.
 * A song that is not in the queue, or a list not attached yet, leaves the list where it is.
 */
public final class FlowEventObserver implements Observer<Podcast> {
    public final QueueAdapter adapter;

    public FlowEventObserver(QueueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Podcast podcast) {
        if (podcast == null) {
            return;
        }
        // The first matching id wins and -1 marks none, so ids [5, 9, 9] with song id 9 give 1.
        int index = -1;
        for (int i = 0; i < adapter.songs.size(); i++) {
            if (adapter.songs.get(i).id == podcast.id) {
                index = i;
                break;
            }
        }
        // The LiveData holds the list view itself, and its value stays null until one is set.
        RecyclerView list = adapter.currentSongLiveData.getValue();
        if (list != null && index >= 0) {
            list.smoothScrollToPosition(index);
        }
    }
}
