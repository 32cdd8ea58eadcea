package app.media;

import m.a.a.p_2;

public final class AppModules {
  /**
   * Built once at class load from AppModuleInit, which registers the definitions.
   */
  public static final w.b.c.k.a appModule = p_2.a(false, false, AppModuleInit.INSTANCE, 3);
}
