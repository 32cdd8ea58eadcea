package app.media.controller;

import android.app.Application;

import app.album.data.TrackDao;
import app.audio.player.Player;
import app.audio.player.PlayerViewModel;
import app.media.ContextHelper;
import app.media.PlaybackController;

import t.p.b.p_2;

import w.b.c.o.a;

/**
 * Creates the {@link PlayerViewModel} from its dependencies.
 */
public final class MainModuleFactory extends t.p.c.j_2 implements p_2<a, w.b.c.l.a, PlayerViewModel> {
    public static final MainModuleFactory INSTANCE = new MainModuleFactory();

    @Override
    public PlayerViewModel a(a receiver, w.b.c.l.a it) {
        return new PlayerViewModel((Application) receiver.a(t.p.c.p_2.a(Application.class), null, null),
                (Player) receiver.a(t.p.c.p_2.a(Player.class), null, null),
                (TrackDao) receiver.a(t.p.c.p_2.a(TrackDao.class), null, null),
                (ContextHelper) receiver.a(t.p.c.p_2.a(ContextHelper.class), null, null),
                (PlaybackController) receiver.a(t.p.c.p_2.a(PlaybackController.class), null, null),
                (PlaybackControls) receiver.a(t.p.c.p_2.a(PlaybackControls.class), null, null));
    }

    public MainModuleFactory() {
        super(2);
    }
}
