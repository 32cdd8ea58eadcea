package app.media.controller;

import android.app.Application;

import app.audio.player.AudioPlayer;

import t.p.b.p_2;

import w.b.c.o.a;

/**
 * Creates the {@link AudioPlayer} from the {@link Application}.
 */
public final class ApplicationFactory extends t.p.c.j_2 implements p_2<a, w.b.c.l.a, AudioPlayer> {
    public static final ApplicationFactory INSTANCE = new ApplicationFactory();

    @Override
    public AudioPlayer a(a receiver, w.b.c.l.a it) {
        return new AudioPlayer((Application) receiver.a(t.p.c.p_2.a(Application.class), null, null));
    }

    public ApplicationFactory() {
        super(2);
    }
}
