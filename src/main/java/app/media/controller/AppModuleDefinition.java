/*
 * Registers three factory definitions in the Koin module: AudioPlayer, MediaPlaybackControls and
 * PlayerViewModel. Each is built by its shared factory object and is also bound to a second type.
 * The PlayerViewModel factory asks the scope for Player and PlaybackControls, so the first two
 * definitions feed the third.
 */
package app.media.controller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

import app.audio.player.AudioPlayer;
import app.audio.player.Player;
import app.audio.player.PlayerModel;
import app.audio.player.PlayerViewModel;


/**
 * Fills the module with factory definitions, each also bound to the type it is injected as.
 */
public final class AppModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    @Override
    public Unit invoke(Module module) {
        ApplicationFactory audioPlayerFactory = ApplicationFactory.INSTANCE;
        // Factory kind means the scope runs the factory on every resolution, so each request gets
        // a new AudioPlayer.
        Kind audioPlayerKind = Kind.Factory;
        BeanDefinition audioPlayerDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(AudioPlayer.class));
        audioPlayerDefinition.setDefinition(audioPlayerFactory);
        audioPlayerDefinition.setKind(audioPlayerKind);
        // Both option flags are false, so the definition is not created at start and does not
        // override an earlier one.
        module.declareDefinition(audioPlayerDefinition, new Options(false, false));
        KClass playerClass = Reflection.getOrCreateKotlinClass(Player.class);
        // The secondary type is added to the definition object that was already declared, so a
        // request for Player resolves to this AudioPlayer factory.
        audioPlayerDefinition.getSecondaryTypes().add(playerClass);
        ContextFactory controlsFactory = ContextFactory.INSTANCE;
        Kind controlsKind = Kind.Factory;
        BeanDefinition controlsDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MediaPlaybackControls.class));
        controlsDefinition.setDefinition(controlsFactory);
        controlsDefinition.setKind(controlsKind);
        module.declareDefinition(controlsDefinition, new Options(false, false));
        KClass controlsClass = Reflection.getOrCreateKotlinClass(PlaybackControls.class);
        controlsDefinition.getSecondaryTypes().add(controlsClass);
        MainModuleFactory viewModelFactory = MainModuleFactory.INSTANCE;
        Kind viewModelKind = Kind.Factory;
        BeanDefinition viewModelDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(PlayerViewModel.class));
        viewModelDefinition.setDefinition(viewModelFactory);
        viewModelDefinition.setKind(viewModelKind);
        module.declareDefinition(viewModelDefinition, new Options(false, false));
        KClass playerModelClass = Reflection.getOrCreateKotlinClass(PlayerModel.class);
        // Binding PlayerViewModel also as PlayerModel lets code that asks for PlayerModel get a
        // view model from the same factory.
        viewModelDefinition.getSecondaryTypes().add(playerModelClass);
        return Unit.INSTANCE;
    }

    public AppModuleDefinition() {
        // Arity one, because the function takes the Module.
        super(1);
    }
}
