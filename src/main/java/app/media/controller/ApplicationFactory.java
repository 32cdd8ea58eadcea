/*
 * Builds a new AudioPlayer for its factory definition by resolving the Application from the scope
 * it runs in. The definition parameters are ignored.
 */
package app.media.controller;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import android.app.Application;

import app.audio.player.AudioPlayer;


/**
 * Creates the {@link AudioPlayer} from the {@link Application}.
 */
public final class ApplicationFactory extends Lambda<AudioPlayer> implements Function2<Scope, DefinitionParameters, AudioPlayer> {
    public static final ApplicationFactory INSTANCE = new ApplicationFactory();

    @Override
    public AudioPlayer invoke(Scope receiver, DefinitionParameters it) {
        // The lookup passes no qualifier and no parameters, so the scope must hold an Application
        // definition.
        return new AudioPlayer((Application) receiver.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }

    public ApplicationFactory() {
        super(2);
    }
}
