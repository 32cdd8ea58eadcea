/*
 * Builds the app's Koin module from AppModuleDefinition, with both module flags false.
 */
package app.di;

import org.koin.dsl.ModuleKt;

import org.koin.core.module.Module;

public final class AppModule {
    public static final Module appModule = ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);
}
