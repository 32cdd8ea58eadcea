package app.media;

import app.listener2.ActionCallback;

import j.h.b.b.a1;
import j.h.b.b.m0;
import j.h.b.b.s1.q0;
import j.h.b.b.v1.o_2;

/**
 * Every check answers true and every lifecycle hook is empty; the only behaviour is forwarding a()
 * to the listener.
 */
public final class PlaybackLoadControl implements m0 {
    public ActionCallback listener;

    @Override
    public j.h.b.b.v1.d d() {
        // A new instance is built on each call, with arguments true and 20.
        return new o_2(true, 20);
    }

    @Override
    public long f() {
        return 0;
    }

    @Override
    public void c() {
    }

    @Override
    public void e() {
    }

    @Override
    public void a(a1[] renderers, q0 trackGroupArray, j.h.b.b.u1.j_2 trackSelectionArray) {
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean a(long playbackPosition, long bufferedDuration, float playbackSpeed) {
        return true;
    }

    @Override
    public boolean a(long bufferedDuration, float playbackSpeed, boolean rebuffering) {
        return true;
    }

    // Notifies the listener, if one is set.
    @Override
    public void a() {
        ActionCallback callback = this.listener;
        if (callback != null) {
            callback.onAction();
        }
    }
}
