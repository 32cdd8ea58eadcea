/*
 * Builds a new MediaPlaybackControls for its factory definition by resolving an Android Context
 * from the scope. The definition parameters are not used.
 */
package app.media.controller;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import android.content.Context;


/**
 * Creates the {@link MediaPlaybackControls} from the {@link Context}.
 */
public final class ContextFactory extends Lambda<MediaPlaybackControls> implements Function2<Scope, DefinitionParameters, MediaPlaybackControls> {
    public static final ContextFactory INSTANCE = new ContextFactory();

    @Override
    public MediaPlaybackControls invoke(Scope receiver, DefinitionParameters it) {
        // The Context is resolved by class alone, so whichever Context the scope provides is
        // passed in.
        return new MediaPlaybackControls((Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    public ContextFactory() {
        super(2);
    }
}
