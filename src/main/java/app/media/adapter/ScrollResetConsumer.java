package app.media.adapter;

import app.model2.PlayerState;

import p.p.t_2;

public final class ScrollResetConsumer<T> implements t_2 {
    public final SongAdapter adapter;

    public ScrollResetConsumer(SongAdapter songAdapter) {
        this.adapter = songAdapter;
    }

    @Override
    public void c(Object o) {
        PlayerState state = (PlayerState) o;
        int previous = this.adapter.lastPosition;
        if (previous != -1) {
            this.adapter.c(previous);
        }
    }
}
