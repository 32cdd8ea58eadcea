package app.di;

import m.a.a.p_2;

import org.koin.core.module.Module;

public final class AppModule {
    /**
     * Module built from AppModuleDefinition, which registers the media connection singleton.
     */
    public static final Module appModule = p_2.a(false, false, AppModuleDefinition.INSTANCE, 3);
}
