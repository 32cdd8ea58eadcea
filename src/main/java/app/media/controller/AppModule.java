package app.media.controller;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/**
 * Module holding the player and playback definitions.
 */
public final class AppModule {
    /**
     * Builds the module by running the definition below.
     */
    public static final Module appModule = ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);
}
