package app.model2;

import com.google.gson.reflect.TypeToken;

/**
 * Type Token For AudioInfo
 */
public final class QueueTypeToken extends TypeToken<AudioInfo> {
}
