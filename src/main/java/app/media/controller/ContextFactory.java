package app.media.controller;

import android.content.Context;

import t.p.b.p_2;

import w.b.c.o.a;

/**
 * Creates the {@link MediaPlaybackControls} from the {@link Context}.
 */
public final class ContextFactory extends t.p.c.j_2 implements p_2<a, w.b.c.l.a, MediaPlaybackControls> {
    public static final ContextFactory INSTANCE = new ContextFactory();

    @Override
    public MediaPlaybackControls a(a receiver, w.b.c.l.a it) {
        return new MediaPlaybackControls((Context) receiver.a(t.p.c.p_2.a(Context.class), null, null));
    }

    public ContextFactory() {
        super(2);
    }
}
