/*
 * Refreshes the highlighted row on every PlayerState change so it binds again with the new state;
 * a lastPosition of -1 means no row is highlighted, and then nothing is refreshed.
 */
package app.media.adapter;

import app.model2.PlayerState;

import androidx.lifecycle.Observer;

public final class ScrollResetConsumer<T> implements Observer {
    public final SongAdapter adapter;

    public ScrollResetConsumer(SongAdapter songAdapter) {
        this.adapter = songAdapter;
    }

    @Override
    public void onChanged(Object o) {
        PlayerState state = (PlayerState) o;
        int previous = this.adapter.lastPosition;
        if (previous != -1) {
            this.adapter.notifyItemChanged(previous);
        }
    }
}
