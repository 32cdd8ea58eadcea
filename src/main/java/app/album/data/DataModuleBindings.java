package app.album.data;

/**
 * Registers the six store definitions in the module, each as a Factory bound to one interface.
 */
public final class DataModuleBindings extends t.p.c.j_2 implements t.p.b.l {
    public static final DataModuleBindings INSTANCE = new DataModuleBindings();

    public DataModuleBindings() {
        super(1);
    }

    @Override
    public Object b(Object o1) {
        w.b.c.k.a module = (w.b.c.k.a) o1;
        t.p.c.i.c(module, "$receiver");

        // Each block below follows the same pattern. It takes a provider, marks its kind, adds the
        // definition to the module, then adds the interface it answers to.
        ItemStoreProvider itemStoreProvider = ItemStoreProvider.INSTANCE;
        // With the Factory kind, every lookup gets a new instance.
        w.b.c.g.b itemStoreKind = w.b.c.g.b.Factory;
        w.b.c.g.a itemStoreDefinition = new w.b.c.g.a<>(null, null, t.p.c.p_2.a(ItemStoreImpl.class));
        itemStoreDefinition.a(itemStoreProvider);
        itemStoreDefinition.a(itemStoreKind);
        j.c.a.a.a.a(false, false, 1, module, itemStoreDefinition);
        // ItemStoreImpl is handed out wherever a SongDao is asked for.
        t.s.b itemStoreType = j.c.a.a.a.a(SongDao.class, itemStoreDefinition, "$this$bind", "clazz");
        itemStoreDefinition.a_4.add(itemStoreType);

        PlaylistStoreProvider playlistStoreProvider = PlaylistStoreProvider.INSTANCE;
        w.b.c.g.b playlistStoreKind = w.b.c.g.b.Factory;
        w.b.c.g.a playlistStoreDefinition = new w.b.c.g.a<>(null, null, t.p.c.p_2.a(PlaylistStore.class));
        playlistStoreDefinition.a(playlistStoreProvider);
        playlistStoreDefinition.a(playlistStoreKind);
        j.c.a.a.a.a(false, false, 1, module, playlistStoreDefinition);
        // PlaylistStore answers lookups for TrackDao, and AlbumRepositoryProvider depends on that.
        t.s.b playlistStoreType = j.c.a.a.a.a(TrackDao.class, playlistStoreDefinition, "$this$bind", "clazz");
        playlistStoreDefinition.a_4.add(playlistStoreType);

        TrackStoreProvider trackStoreProvider = TrackStoreProvider.INSTANCE;
        w.b.c.g.b trackStoreKind = w.b.c.g.b.Factory;
        w.b.c.g.a trackStoreDefinition = new w.b.c.g.a<>(null, null, t.p.c.p_2.a(TrackStore.class));
        trackStoreDefinition.a(trackStoreProvider);
        trackStoreDefinition.a(trackStoreKind);
        j.c.a.a.a.a(false, false, 1, module, trackStoreDefinition);
        // TrackStore answers lookups for FolderDao.
        t.s.b trackStoreType = j.c.a.a.a.a(FolderDao.class, trackStoreDefinition, "$this$bind", "clazz");
        trackStoreDefinition.a_4.add(trackStoreType);

        AlbumRepositoryProvider albumRepositoryProvider = AlbumRepositoryProvider.INSTANCE;
        w.b.c.g.b albumRepositoryKind = w.b.c.g.b.Factory;
        w.b.c.g.a albumRepositoryDefinition = new w.b.c.g.a<>(null, null, t.p.c.p_2.a(AlbumRepositoryImpl.class));
        albumRepositoryDefinition.a(albumRepositoryProvider);
        albumRepositoryDefinition.a(albumRepositoryKind);
        j.c.a.a.a.a(false, false, 1, module, albumRepositoryDefinition);
        // AlbumRepositoryImpl answers lookups for PlaylistDao.
        t.s.b albumRepositoryType = j.c.a.a.a.a(PlaylistDao.class, albumRepositoryDefinition, "$this$bind", "clazz");
        albumRepositoryDefinition.a_4.add(albumRepositoryType);

        FolderStoreProvider folderStoreProvider = FolderStoreProvider.INSTANCE;
        w.b.c.g.b folderStoreKind = w.b.c.g.b.Factory;
        w.b.c.g.a folderStoreDefinition = new w.b.c.g.a<>(null, null, t.p.c.p_2.a(FolderStore.class));
        folderStoreDefinition.a(folderStoreProvider);
        folderStoreDefinition.a(folderStoreKind);
        j.c.a.a.a.a(false, false, 1, module, folderStoreDefinition);
        // FolderStore answers lookups for ItemStore.
        t.s.b folderStoreType = j.c.a.a.a.a(ItemStore.class, folderStoreDefinition, "$this$bind", "clazz");
        folderStoreDefinition.a_4.add(folderStoreType);

        GenreStoreProvider genreStoreProvider = GenreStoreProvider.INSTANCE;
        w.b.c.g.b genreStoreKind = w.b.c.g.b.Factory;
        w.b.c.g.a genreStoreDefinition = new w.b.c.g.a<>(null, null, t.p.c.p_2.a(GenreStore.class));
        genreStoreDefinition.a(genreStoreProvider);
        genreStoreDefinition.a(genreStoreKind);
        j.c.a.a.a.a(false, false, 1, module, genreStoreDefinition);
        // GenreStore answers lookups for AlbumDao.
        t.s.b genreStoreType = j.c.a.a.a.a(AlbumDao.class, genreStoreDefinition, "$this$bind", "clazz");
        genreStoreDefinition.a_4.add(genreStoreType);

        return t.l.a;
    }
}
