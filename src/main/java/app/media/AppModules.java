/*
 * Holds the app's Koin module, built once from AppModuleInit's definitions.
 */
package app.media;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModules {
  public static final Module appModule = ModuleKt.module(false, false, AppModuleInit.INSTANCE);
}
