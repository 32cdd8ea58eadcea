/*
 * Builds the MediaBrowserConnection for the single definition declared in AppModuleDefinition,
 * aimed at BeatPlayerService. Context is read from the Koin scope, so a Context definition must be
 * available there before the connection is first requested.
 */
package app.di;

import android.content.ComponentName;
import android.content.Context;

import com.brarelio.pdfreader.androidapp.playback.services.BeatPlayerService;

import app.media.controller.MediaBrowserConnection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PlayerServiceDefinition extends Lambda implements Function2 {
    public static final PlayerServiceDefinition INSTANCE = new PlayerServiceDefinition();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;

        // The ComponentName pairs the resolved Context with the service class to name the service
        // the connection targets; Context is resolved again for the constructor below.
        ComponentName componentName = new ComponentName((Context) $receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), BeatPlayerService.class);

        return new MediaBrowserConnection((Context) $receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), componentName);
    }

    public PlayerServiceDefinition() {
        super(2);
    }
}
