/*
 * Captures QueueInfo as a Gson type so JSON deserializes into that class.
 */
package app.db;

import app.model2.QueueInfo;

public final class ItemTypeToken extends com.google.gson.reflect.TypeToken<QueueInfo> {}
