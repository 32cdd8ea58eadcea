/*
 * Fills the Koin module that DataModule exposes with six factory definitions for the database
 * stores. Each block pairs a provider lambda with the concrete class it builds, then adds an
 * interface as a secondary type so lookups by that interface reach the same definition. The pairs
 * are ItemStoreImpl as SongDao, PlaylistStore as TrackDao, TrackStore as FolderDao,
 * AlbumRepositoryImpl as PlaylistDao and AlbumRepository, FolderStore as ItemStore, and GenreStore
 * as AlbumDao. Every definition is Kind.Factory, so each lookup runs the provider again and
 * returns a new instance.
 */
package app.album.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

public final class DataModuleBindings extends Lambda implements Function1 {
    public static final DataModuleBindings INSTANCE = new DataModuleBindings();

    public DataModuleBindings() {
        super(1);
    }

    @Override
    public Object invoke(Object o1) {
        Module module = (Module) o1;
        Intrinsics.checkParameterIsNotNull(module, "$receiver");

        // Each of the six blocks follows the same steps: create the definition for the concrete
        // class, attach the provider, set the kind, declare it, then register the extra interface
        // type.
        ItemStoreProvider itemStoreProvider = ItemStoreProvider.INSTANCE;
        Kind itemStoreKind = Kind.Factory;
        BeanDefinition itemStoreDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ItemStoreImpl.class));
        itemStoreDefinition.setDefinition(itemStoreProvider);
        itemStoreDefinition.setKind(itemStoreKind);
        // Options(false, false) asks for neither eager creation at start nor overriding an earlier
        // definition of the same type.
        module.declareDefinition(itemStoreDefinition, new Options(false, false));
        KClass itemStoreType = Reflection.getOrCreateKotlinClass(SongDao.class);
        itemStoreDefinition.getSecondaryTypes().add(itemStoreType);

        // A TrackDao request from anywhere, including AlbumRepositoryProvider,
        // LyricFragmentProvider and SongsObserver, is served by this PlaylistStore definition.
        PlaylistStoreProvider playlistStoreProvider = PlaylistStoreProvider.INSTANCE;
        Kind playlistStoreKind = Kind.Factory;
        BeanDefinition playlistStoreDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(PlaylistStore.class));
        playlistStoreDefinition.setDefinition(playlistStoreProvider);
        playlistStoreDefinition.setKind(playlistStoreKind);
        module.declareDefinition(playlistStoreDefinition, new Options(false, false));
        KClass playlistStoreType = Reflection.getOrCreateKotlinClass(TrackDao.class);
        playlistStoreDefinition.getSecondaryTypes().add(playlistStoreType);

        TrackStoreProvider trackStoreProvider = TrackStoreProvider.INSTANCE;
        Kind trackStoreKind = Kind.Factory;
        BeanDefinition trackStoreDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(TrackStore.class));
        trackStoreDefinition.setDefinition(trackStoreProvider);
        trackStoreDefinition.setKind(trackStoreKind);
        module.declareDefinition(trackStoreDefinition, new Options(false, false));
        KClass trackStoreType = Reflection.getOrCreateKotlinClass(FolderDao.class);
        trackStoreDefinition.getSecondaryTypes().add(trackStoreType);

        // AlbumRepositoryImpl takes a TrackDao, which the PlaylistStore definition above supplies,
        // so lookups of this repository depend on that block.
        AlbumRepositoryProvider albumRepositoryProvider = AlbumRepositoryProvider.INSTANCE;
        Kind albumRepositoryKind = Kind.Factory;
        BeanDefinition albumRepositoryDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(AlbumRepositoryImpl.class));
        albumRepositoryDefinition.setDefinition(albumRepositoryProvider);
        albumRepositoryDefinition.setKind(albumRepositoryKind);
        module.declareDefinition(albumRepositoryDefinition, new Options(false, false));
        KClass albumRepositoryType = Reflection.getOrCreateKotlinClass(PlaylistDao.class);
        albumRepositoryDefinition.getSecondaryTypes().add(albumRepositoryType);
        // It answers lookups for its own AlbumRepository interface as well.
        albumRepositoryDefinition.getSecondaryTypes().add(Reflection.getOrCreateKotlinClass(AlbumRepository.class));

        FolderStoreProvider folderStoreProvider = FolderStoreProvider.INSTANCE;
        Kind folderStoreKind = Kind.Factory;
        BeanDefinition folderStoreDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(FolderStore.class));
        folderStoreDefinition.setDefinition(folderStoreProvider);
        folderStoreDefinition.setKind(folderStoreKind);
        module.declareDefinition(folderStoreDefinition, new Options(false, false));
        KClass folderStoreType = Reflection.getOrCreateKotlinClass(ItemStore.class);
        folderStoreDefinition.getSecondaryTypes().add(folderStoreType);

        GenreStoreProvider genreStoreProvider = GenreStoreProvider.INSTANCE;
        Kind genreStoreKind = Kind.Factory;
        BeanDefinition genreStoreDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(GenreStore.class));
        genreStoreDefinition.setDefinition(genreStoreProvider);
        genreStoreDefinition.setKind(genreStoreKind);
        module.declareDefinition(genreStoreDefinition, new Options(false, false));
        KClass genreStoreType = Reflection.getOrCreateKotlinClass(AlbumDao.class);
        genreStoreDefinition.getSecondaryTypes().add(genreStoreType);

        // The module DSL expects a Unit result once all definitions are declared.
        return Unit.INSTANCE;
    }
}
