/*
 * Declares one Koin definition when run on a Module: a shared MediaBrowserConnection, built by
 * PlayerServiceDefinition, that can also be requested as MediaStateSource. INSTANCE is handed to
 * ModuleKt.module in AppModule.
 */
package app.di;

import app.media.controller.MediaBrowserConnection;
import app.media.controller.MediaStateSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

public final class AppModuleDefinition extends Lambda implements Function1 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    @Override
    public Object invoke(Object receiver) {
        Module $receiver = (Module) receiver;

        BeanDefinition<MediaBrowserConnection> beanDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class));
        PlayerServiceDefinition definition = PlayerServiceDefinition.INSTANCE;
        // Kind.Single makes the container create the connection once and return that same instance
        // on each request.
        Kind kind = Kind.Single;
        beanDefinition.setDefinition(definition);
        beanDefinition.setKind(kind);
        $receiver.declareDefinition(beanDefinition, new Options(false, false));

        KClass secondaryType = Reflection.getOrCreateKotlinClass(MediaStateSource.class);

        // MediaStateSource is added as a secondary type on the same declared definition, so a
        // request for it resolves to this connection.
        beanDefinition.getSecondaryTypes().add(secondaryType);
        return Unit.INSTANCE;
    }

    public AppModuleDefinition() {
        // Arity 1 matches Function1, whose one argument is the module.
        super(1);
    }
}
