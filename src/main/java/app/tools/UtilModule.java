/*
 * Registers four view-model types in one Koin module, each under its Kotlin class and built by the
 * factory function paired with it. The module lambda calls declareViewModel once per type, and
 * that helper fills a bean definition, adds it to the module and flags it as a view model. The
 * order of the four calls only sets the order in which they are declared.
 */
package app.tools;

import app.ui.viewmodels.HomeViewModelFactory;
import app.ui.viewmodels.NowPlayingViewModel;
import app.ui.viewmodels.PlaybackViewModelFactory;
import app.ui.viewmodels.SearchViewModel;
import app.ui.viewmodels.SelectionViewModel;
import app.ui.viewmodels.SettingsViewModel;
import app.ui.viewmodels.SettingsViewModelFactory;
import app.ui.viewmodels.SongsViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/**
 * The view models the screens ask for by their role: each is built by the factory of the view model
 * that plays it (NowPlayingViewModel by SongDetailViewModel's, SelectionViewModel by SongViewModel's,
 * SettingsViewModel by PlaybackViewModel's, SearchViewModel by ItemViewModel's).
 */
public final class UtilModule {
    /**
     * Cast to Function1 because module() takes a Kotlin lambda, which must hand back
     * Unit.INSTANCE.
     */
    public static final Module utilModule = ModuleKt.module(false, false, (Function1<Module, Unit>) module -> {
        // Kind.Factory gives every request for NowPlayingViewModel a new instance, and the
        // settings and search models below get the same treatment.
        declareViewModel(module, NowPlayingViewModel.class, PlaybackViewModelFactory.INSTANCE, Kind.Factory);
        // One library song list: the Songs tab shows the list the song menu deletes from.
        declareViewModel(module, SelectionViewModel.class, SongsViewModelFactory.INSTANCE, Kind.Single);
        declareViewModel(module, SettingsViewModel.class, SettingsViewModelFactory.INSTANCE, Kind.Factory);
        declareViewModel(module, SearchViewModel.class, HomeViewModelFactory.INSTANCE, Kind.Factory);
        return Unit.INSTANCE;
    });

    /** Adds a definition of the kind for the type, marked as a view model. */
    private static void declareViewModel(Module module, Class<?> type, Function2 factory, Kind kind) {
        // Both nulls leave the definition without qualifier or scope, so lookups find it by class
        // alone.
        BeanDefinition definition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(type));
        definition.setDefinition(factory);
        definition.setKind(kind);
        module.declareDefinition(definition, new Options(false, false));
        ModuleExtKt.setIsViewModel(definition);
    }
}
