package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.ConnectToServerActivity;

/**
 * Full-screen ad callback with no action taken.
 */
public class ConnectFullScreenAdListener extends j.h.b.c.a.u_2.a {
    public final ConnectToServerActivity activity;

    public ConnectFullScreenAdListener(ConnectToServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
