/*
 * Fills the app's Koin module. For each of ten view model classes it creates a BeanDefinition
 * keyed by that class, attaches the matching factory lambda, sets the kind and declares it on the
 * receiving Module, then returns Unit; AppModule runs it through ModuleKt.module. Lookup is by
 * class, so a lambda's name need not match what it builds: PlayerViewModelFactory builds
 * MainViewModel, PlaybackViewModelFactory builds SongDetailViewModel, SettingsViewModelFactory
 * builds PlaybackViewModel, HomeViewModelFactory builds ItemViewModel and GenreViewModelFactory
 * builds FolderViewModel.
 */
package app.ui.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

/**
 * Module body. It declares MainViewModel and PlaylistViewModel as singles and every other view
 * model as a factory.
 */
public final class Definitions extends Lambda implements Function1 {
    /**
     * One shared instance is passed to ModuleKt.module by AppModule.
     */
    public static final Definitions INSTANCE = new Definitions();

    public Definitions() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver$0) {
        // The receiver is the Module under construction; a null receiver throws here before
        // anything is declared.
        Intrinsics.checkParameterIsNotNull((Module) receiver$0, "$receiver");
        PlayerViewModelFactory playerViewModelFactory = PlayerViewModelFactory.INSTANCE;
        Kind kind = Kind.Single;
        // MainViewModel is declared as a single but, unlike every definition after it, is never
        // passed to setIsViewModel.
        BeanDefinition viewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        // Its factory pulls a FavoriteViewModel from the scope, so the FavoriteViewModel
        // definition further down must be present when MainViewModel is first requested. Order
        // inside this block does not matter, because lookups run only when a bean is requested.
        viewModelDefinition.setDefinition(playerViewModelFactory);
        viewModelDefinition.setKind(kind);
        ((Module) receiver$0).declareDefinition(viewModelDefinition, new Options(false, false));
        PlaybackViewModelFactory playbackViewModelFactory = PlaybackViewModelFactory.INSTANCE;
        // SongDetailViewModel comes from PlaybackViewModelFactory; as a factory, each request
        // builds a new instance with its own observers on the media source.
        BeanDefinition songDetailViewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SongDetailViewModel.class));
        songDetailViewModelDefinition.setDefinition(playbackViewModelFactory);
        songDetailViewModelDefinition.setKind(Kind.Factory);
        // Each factory is added to the receiving module and then marked as a view model (setIsViewModel). The
        // entries below repeat this pair, so keep both calls together.
        ((Module) receiver$0).declareDefinition(songDetailViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(songDetailViewModelDefinition);
        SettingsViewModelFactory settingsViewModelFactory = SettingsViewModelFactory.INSTANCE;
        // PlaybackViewModel is built by SettingsViewModelFactory, not by PlaybackViewModelFactory.
        BeanDefinition settingsViewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(PlaybackViewModel.class));
        settingsViewModelDefinition.setDefinition(settingsViewModelFactory);
        settingsViewModelDefinition.setKind(Kind.Factory);
        ((Module) receiver$0).declareDefinition(settingsViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(settingsViewModelDefinition);
        PlaylistViewModelFactory playlistViewModelFactory = PlaylistViewModelFactory.INSTANCE;
        BeanDefinition playlistViewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class));
        playlistViewModelDefinition.setDefinition(playlistViewModelFactory);
        // With the single kind, one PlaylistViewModel is shared by every requester, even though it
        // is also flagged as a view model below.
        playlistViewModelDefinition.setKind(Kind.Single);
        ((Module) receiver$0).declareDefinition(playlistViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(playlistViewModelDefinition);
        ArtistsViewModelFactory artistsViewModelFactory = ArtistsViewModelFactory.INSTANCE;
        BeanDefinition artistViewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(ArtistViewModel.class));
        artistViewModelDefinition.setDefinition(artistsViewModelFactory);
        artistViewModelDefinition.setKind(Kind.Factory);
        ((Module) receiver$0).declareDefinition(artistViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(artistViewModelDefinition);
        FavoritesViewModelFactory favoritesViewModelFactory = FavoritesViewModelFactory.INSTANCE;
        // MainViewModel's factory resolves this definition; because it is a factory, other
        // requesters get instances separate from the one MainViewModel holds.
        BeanDefinition favoriteViewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FavoriteViewModel.class));
        favoriteViewModelDefinition.setDefinition(favoritesViewModelFactory);
        favoriteViewModelDefinition.setKind(Kind.Factory);
        ((Module) receiver$0).declareDefinition(favoriteViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(favoriteViewModelDefinition);
        AlbumsViewModelFactory albumsViewModelFactory = AlbumsViewModelFactory.INSTANCE;
        BeanDefinition albumViewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AlbumViewModel.class));
        albumViewModelDefinition.setDefinition(albumsViewModelFactory);
        albumViewModelDefinition.setKind(Kind.Factory);
        ((Module) receiver$0).declareDefinition(albumViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(albumViewModelDefinition);
        HomeViewModelFactory homeViewModelFactory = HomeViewModelFactory.INSTANCE;
        // ItemViewModel is built by HomeViewModelFactory from three data sources.
        BeanDefinition homeViewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(ItemViewModel.class));
        homeViewModelDefinition.setDefinition(homeViewModelFactory);
        homeViewModelDefinition.setKind(Kind.Factory);
        ((Module) receiver$0).declareDefinition(homeViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(homeViewModelDefinition);
        SongsViewModelFactory songsViewModelFactory = SongsViewModelFactory.INSTANCE;
        BeanDefinition songViewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SongViewModel.class));
        songViewModelDefinition.setDefinition(songsViewModelFactory);
        songViewModelDefinition.setKind(Kind.Factory);
        ((Module) receiver$0).declareDefinition(songViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(songViewModelDefinition);
        GenreViewModelFactory genreViewModelFactory = GenreViewModelFactory.INSTANCE;
        // FolderViewModel is built by GenreViewModelFactory.
        BeanDefinition folderViewModelDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FolderViewModel.class));
        folderViewModelDefinition.setDefinition(genreViewModelFactory);
        folderViewModelDefinition.setKind(Kind.Factory);
        ((Module) receiver$0).declareDefinition(folderViewModelDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(folderViewModelDefinition);
        // Adding a view model means repeating the full sequence above: create, set definition, set
        // kind, declare and flag.
        return Unit.INSTANCE;
    }
}
