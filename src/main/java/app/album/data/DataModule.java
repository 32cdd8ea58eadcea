package app.album.data;

/**
 * Object to expose database's data layer
 *
 */
public final class DataModule {

    /**
     * Holds definitions of all database resources.
     */
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, false, DataModuleBindings.INSTANCE);

}
