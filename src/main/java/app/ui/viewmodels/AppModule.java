package app.ui.viewmodels;

import org.koin.core.module.Module;
import support.dsl.ModuleDsl;

public final class AppModule {
    public static final Module appModule;

    static {
        // Built once, when the class loads.
        Module module$default = ModuleDsl.module$default(false, false, Definitions.INSTANCE, 3);
        appModule = module$default;
    }

    public AppModule() {
    }
}
