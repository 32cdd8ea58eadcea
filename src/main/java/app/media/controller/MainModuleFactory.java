/*
 * Builds a new PlayerViewModel for its factory definition by resolving six dependencies from the
 * scope in the constructor's order: Application, Player, TrackDao, ContextHelper,
 * PlaybackController and PlaybackControls. Player and PlaybackControls come from the secondary
 * bindings in AppModuleDefinition, so each view model gets a new AudioPlayer and a new
 * MediaPlaybackControls. The other four are not declared in that module.
 */
package app.media.controller;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import android.app.Application;

import app.album.data.TrackDao;
import app.audio.player.Player;
import app.audio.player.PlayerViewModel;
import app.media.ContextHelper;
import app.media.PlaybackController;


/**
 * Creates the {@link PlayerViewModel} from its dependencies.
 */
public final class MainModuleFactory extends Lambda<PlayerViewModel> implements Function2<Scope, DefinitionParameters, PlayerViewModel> {
    public static final MainModuleFactory INSTANCE = new MainModuleFactory();

    @Override
    public PlayerViewModel invoke(Scope receiver, DefinitionParameters it) {
        // Each get is by class, with no qualifier and no parameters. If any of the six has no
        // definition, the whole construction fails.
        return new PlayerViewModel((Application) receiver.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (Player) receiver.get(Reflection.getOrCreateKotlinClass(Player.class), null, null),
                (TrackDao) receiver.get(Reflection.getOrCreateKotlinClass(TrackDao.class), null, null),
                (ContextHelper) receiver.get(Reflection.getOrCreateKotlinClass(ContextHelper.class), null, null),
                (PlaybackController) receiver.get(Reflection.getOrCreateKotlinClass(PlaybackController.class), null, null),
                (PlaybackControls) receiver.get(Reflection.getOrCreateKotlinClass(PlaybackControls.class), null, null));
    }

    public MainModuleFactory() {
        super(2);
    }
}
