/*
 * Captures Song as a Gson type so JSON deserializes into that class.
 */
package app.db;

import app.model2.Song;

public final class ModelTypeToken extends com.google.gson.reflect.TypeToken<Song> {}
