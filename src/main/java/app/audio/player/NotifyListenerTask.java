/*
 * Holds a PlayerViewModel and a Song so that owner.notifyListener(listener) can run later as a
 * Runnable.
 */
package app.audio.player;

import app.model2.Song;

public final class NotifyListenerTask implements Runnable {
    public final PlayerViewModel owner;
    public final Song listener;

    public NotifyListenerTask(PlayerViewModel owner, Song listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.notifyListener(listener);
    }
}
