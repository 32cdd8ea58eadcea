package app.media;

import t.p.b.l;
import t.p.c.p_2;

public final class AppModuleInit extends t.p.c.j_2 implements l {
  public static final AppModuleInit INSTANCE = new AppModuleInit();

  public AppModuleInit() {
    super(1);
  }

  @Override
  public Object b(Object receiver) {
    w.b.c.k.a module = (w.b.c.k.a) receiver;

    ContextHelperFactory contextHelperFactory = ContextHelperFactory.INSTANCE;
    // Factory kind: each lookup creates a new ContextHelper.
    w.b.c.g.b kind = w.b.c.g.b.Factory;
    // ContextHelper definition
    w.b.c.g.a beanDefinition = new w.b.c.g.a<>(null, null, p_2.a(ContextHelper.class));
    beanDefinition.a(contextHelperFactory);
    beanDefinition.a(kind);
    j.c.a.a.a.a(false, false, 1, module, beanDefinition);


    AppServiceFactory appServiceFactory = AppServiceFactory.INSTANCE;
    // Also Factory kind, so every PlaybackController lookup gets a fresh MediaRepository.
    w.b.c.g.b repositoryKind = w.b.c.g.b.Factory;
    // MediaRepository definition, also bound to PlaybackController
    w.b.c.g.a beanDefinition2 = new w.b.c.g.a<>(null, null, p_2.a(MediaRepository.class));
    beanDefinition2.a(appServiceFactory);
    beanDefinition2.a(repositoryKind);
    j.c.a.a.a.a(false, false, 1, module, beanDefinition2);


    // Must come after beanDefinition2 is registered; it lets lookups by PlaybackController resolve
    // to this definition.
    t.s.b binding = j.c.a.a.a.a(PlaybackController.class, beanDefinition2, "$this$bind", "clazz");
    beanDefinition2.a_4.add(binding);

    return t.l.a;
  }
}
