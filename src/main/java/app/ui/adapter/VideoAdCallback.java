package app.ui.adapter;

import j.h.b.c.a.u_2;

/**
 * The adapter argument is dropped, and a() does nothing.
 */
public class VideoAdCallback extends u_2.a {
    public VideoAdCallback(VideoAdapter videoAdapter){

    }

    @Override
    public void a() {

    }
}
