/*
 * Redraws the queue row of the now playing song on each player state change; when currentPosition
 * is -1 nothing is refreshed.
 */
package app.media.adapter;

import app.model2.PlayerState;

import androidx.lifecycle.Observer;

public final class SongRefreshObserver<T> implements Observer {
    public final QueueAdapter owner;

    public SongRefreshObserver(QueueAdapter queueAdapter) {
        this.owner = queueAdapter;
    }

    @Override
    public void onChanged(Object o) {
        // The state is only cast, not read, so any change triggers the same single-row refresh.
        PlayerState playerState = (PlayerState) o;
        QueueAdapter queueAdapter = this.owner;
        int position = queueAdapter.currentPosition;
        if (position != -1) {
            queueAdapter.notifyItemChanged(position);
        }
    }
}
