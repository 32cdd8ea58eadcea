/*
 * Fills in the app's Koin module and returns Unit. Koin calls invoke with the Module as receiver.
 * It registers factory definitions for ContextHelper and MediaRepository, backed by the singleton
 * creator lambdas ContextHelperFactory and AppServiceFactory. It then binds PlaybackController as
 * an extra type of the MediaRepository definition.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

public final class AppModuleInit extends Lambda implements Function1 {
  public static final AppModuleInit INSTANCE = new AppModuleInit();

  public AppModuleInit() {
    // Arity 1 matches the single Module receiver that invoke takes.
    super(1);
  }

  @Override
  public Object invoke(Object receiver) {
    Module module = (Module) receiver;

    ContextHelperFactory contextHelperFactory = ContextHelperFactory.INSTANCE;
    // Factory kind makes Koin build a new instance on each lookup instead of sharing one.
    Kind kind = Kind.Factory;
    // ContextHelper definition
    BeanDefinition beanDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ContextHelper.class));
    beanDefinition.setDefinition(contextHelperFactory);
    beanDefinition.setKind(kind);
    module.declareDefinition(beanDefinition, new Options(false, false));

    AppServiceFactory appServiceFactory = AppServiceFactory.INSTANCE;
    Kind repositoryKind = Kind.Factory;
    // MediaRepository definition, also bound to PlaybackController
    BeanDefinition beanDefinition2 = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MediaRepository.class));
    beanDefinition2.setDefinition(appServiceFactory);
    beanDefinition2.setKind(repositoryKind);
    module.declareDefinition(beanDefinition2, new Options(false, false));

    // This binding lets a request for PlaybackController resolve to the MediaRepository
    // definition. It must come after beanDefinition2 is created.
    KClass binding = Reflection.getOrCreateKotlinClass(PlaybackController.class);
    beanDefinition2.getSecondaryTypes().add(binding);

    return Unit.INSTANCE;
  }
}
