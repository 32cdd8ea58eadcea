package app.media.controller;

import m.a.a.p_2;

import w.b.c.k.a;

/**
 * Module holding the player and playback definitions.
 */
public final class AppModule {
    /**
     * Builds the module by running the definition below.
     */
    public static final a appModule = p_2.a(false, false, AppModuleDefinition.INSTANCE, 3);
}
