/*
 * Gives Gson the long[] type so JSON arrays decode into primitive longs.
 */
package app.db;

public final class LongArrayTypeToken extends com.google.gson.reflect.TypeToken<long[]> {}
