/*
 * Holds the app's Koin module, built once when the class loads, with Definitions supplying its
 * declarations.
 */
package app.ui.viewmodels;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModule {
    public static final Module appModule;

    static {
        Module module$default = ModuleKt.module(false, false, Definitions.INSTANCE);
        appModule = module$default;
    }

    public AppModule() {
    }
}
