package app.media.controller;

import app.audio.player.AudioPlayer;
import app.audio.player.Player;
import app.audio.player.PlayerModel;
import app.audio.player.PlayerViewModel;

import t.p.b.l;
import t.p.c.p_2;

import w.b.c.k.a;

/**
 * Fills the module with factory definitions, each also bound to the type it is injected as.
 */
public final class AppModuleDefinition extends t.p.c.j_2 implements l<a, t.l> {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    @Override
    public t.l b(a module) {
        ApplicationFactory audioPlayerFactory = ApplicationFactory.INSTANCE;
        w.b.c.g.b audioPlayerKind = w.b.c.g.b.Factory;
        w.b.c.g.a audioPlayerDefinition = new w.b.c.g.a<>(null, null, p_2.a(AudioPlayer.class));
        audioPlayerDefinition.a(audioPlayerFactory);
        audioPlayerDefinition.a(audioPlayerKind);
        // Adds the definition to the module before the extra type is attached.
        j.c.a.a.a.a(false, false, 1, module, audioPlayerDefinition);
        t.s.b playerClass = j.c.a.a.a.a(Player.class, audioPlayerDefinition, "$this$bind", "clazz");
        // Makes requests for Player resolve to this AudioPlayer factory.
        audioPlayerDefinition.a_4.add(playerClass);
        ContextFactory controlsFactory = ContextFactory.INSTANCE;
        w.b.c.g.b controlsKind = w.b.c.g.b.Factory;
        w.b.c.g.a controlsDefinition = new w.b.c.g.a<>(null, null, p_2.a(MediaPlaybackControls.class));
        controlsDefinition.a(controlsFactory);
        controlsDefinition.a(controlsKind);
        j.c.a.a.a.a(false, false, 1, module, controlsDefinition);
        t.s.b controlsClass = j.c.a.a.a.a(PlaybackControls.class, controlsDefinition, "$this$bind", "clazz");
        // Lets PlaybackControls, which the view model factory requests, resolve to
        // MediaPlaybackControls.
        controlsDefinition.a_4.add(controlsClass);
        MainModuleFactory viewModelFactory = MainModuleFactory.INSTANCE;
        w.b.c.g.b viewModelKind = w.b.c.g.b.Factory;
        w.b.c.g.a viewModelDefinition = new w.b.c.g.a<>(null, null, p_2.a(PlayerViewModel.class));
        viewModelDefinition.a(viewModelFactory);
        viewModelDefinition.a(viewModelKind);
        j.c.a.a.a.a(false, false, 1, module, viewModelDefinition);
        t.s.b playerModelClass = j.c.a.a.a.a(PlayerModel.class, viewModelDefinition, "$this$bind", "clazz");
        // Lets PlayerModel requests resolve to a new PlayerViewModel.
        viewModelDefinition.a_4.add(playerModelClass);
        return t.l.a;
    }

    public AppModuleDefinition() {
        super(1);
    }
}
