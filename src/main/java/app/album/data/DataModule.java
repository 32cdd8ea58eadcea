package app.album.data;

/**
 * Object to expose database's data layer
 *
 */
public final class DataModule {

    /**
     * Holds definitions of all database resources.
     */
    public static final w.b.c.k.a module = m.a.a.p_2.a(false, false, DataModuleBindings.INSTANCE, 3);

}
