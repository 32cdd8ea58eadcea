/*
 * A typed wrapper over the default SharedPreferences. Each getter reads one key with a fixed
 * default, and each setter writes with apply(), which updates memory at once and the disk in the
 * background, so a read right after a write already sees the new value. The queue is kept as one
 * comma-separated string of ids. Instances hold no state of their own beyond the preference file,
 * so several ContextHelpers over the same application see each other's writes.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The music player's settings and saved playback state, kept in the app's shared preferences.
 */
public class ContextHelper {
    /**
     * Preference key names; changing one loses the value saved under the old name, because its
     * getter then falls back to the default.
     */
    public static final String THEME_KEY = "theme_key";
    public static final String SHUFFLE_KEY = "shuffle_key";
    public static final String REPEAT_KEY = "repeat_key";
    public static final String EXTRA_INFO_KEY = "extra_info_key";
    public static final String EXTRA_ACTION_KEY = "extra_action_key";
    public static final String FORWARD_REWIND_TIME_KEY = "forward_rewind_time_key";
    public static final String CURRENT_SONG_KEY = "current_song_key";
    public static final String QUEUE_KEY = "queue_key";
    public static final String QUEUE_TITLE_KEY = "queue_title_key";
    public static final String LAST_POSITION_KEY = "last_position_key";

    public final Context context;
    public final SharedPreferences preferences;
    /** The same store as preferences. */
    public final SharedPreferences sharedPreferences;

    public ContextHelper(Context context) {
        this.context = context;
        // The default preferences file belongs to the application, not to this object, so every
        // ContextHelper reads and writes the same values.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.sharedPreferences = preferences;
    }

    /** The chosen theme's name; "light" until one is chosen. */
    public String getThemeName() {
        return preferences.getString(THEME_KEY, "light");
    }

    public void setThemeName(String themeName) {
        preferences.edit().putString(THEME_KEY, themeName).apply();
    }

    public boolean isShuffleEnabled() {
        return preferences.getBoolean(SHUFFLE_KEY, false);
    }

    public void setShuffleEnabled(boolean enabled) {
        preferences.edit().putBoolean(SHUFFLE_KEY, enabled).apply();
    }

    /** A PlaybackStateCompat repeat mode; REPEAT_MODE_NONE (0) until one is chosen. */
    public int getRepeatMode() {
        return preferences.getInt(REPEAT_KEY, 0);
    }

    public void setRepeatMode(int mode) {
        preferences.edit().putInt(REPEAT_KEY, mode).apply();
    }

    public boolean isExtraInfoEnabled() {
        // Extra info defaults to on, while shuffle and extra actions default to off.
        return preferences.getBoolean(EXTRA_INFO_KEY, true);
    }

    public void setExtraInfoEnabled(boolean enabled) {
        preferences.edit().putBoolean(EXTRA_INFO_KEY, enabled).apply();
    }

    public boolean isExtraActionsEnabled() {
        return preferences.getBoolean(EXTRA_ACTION_KEY, false);
    }

    public void setExtraActionsEnabled(boolean enabled) {
        preferences.edit().putBoolean(EXTRA_ACTION_KEY, enabled).apply();
    }

    /** How far forward and rewind jump, in ms; 10 s until chosen. */
    public int getForwardRewindTime() {
        return preferences.getInt(FORWARD_REWIND_TIME_KEY, 10000);
    }

    public void setForwardRewindTime(int timeMs) {
        preferences.edit().putInt(FORWARD_REWIND_TIME_KEY, timeMs).apply();
    }

    /** Id of the song last played, -1 when none. */
    public long getCurrentSongId() {
        // The -1 default is also the id of an empty Song(), which MediaRepository checks for at
        // start-up to decide whether to look a track up.
        return preferences.getLong(CURRENT_SONG_KEY, -1);
    }

    public void setCurrentSongId(long id) {
        preferences.edit().putLong(CURRENT_SONG_KEY, id).apply();
    }

    /** The saved queue, as song ids in order. */
    public long[] getQueue() {
        // A missing key and an empty saved queue both come back as "", and both give an empty
        // array.
        String stored = preferences.getString(QUEUE_KEY, "");
        // Needed because "".split(",") yields one empty element, which Long.parseLong would
        // reject.
        if (stored.isEmpty()) {
            return new long[0];
        }
        // For example, "12,7,30" splits into three parts and yields {12, 7, 30}; a part that is
        // not a number makes parseLong throw NumberFormatException.
        String[] parts = stored.split(",");
        long[] ids = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            ids[i] = Long.parseLong(parts[i]);
        }
        return ids;
    }

    public void setQueue(long[] ids) {
        // Puts a comma before every id except the first, e.g. {12, 7, 30} becomes "12,7,30", the
        // form getQueue parses back; an empty array stores "".
        StringBuilder stored = new StringBuilder();
        for (long id : ids) {
            if (stored.length() > 0) {
                stored.append(',');
            }
            stored.append(id);
        }
        preferences.edit().putString(QUEUE_KEY, stored.toString()).apply();
    }

    public String getQueueTitle() {
        return preferences.getString(QUEUE_TITLE_KEY, "");
    }

    public void setQueueTitle(String title) {
        preferences.edit().putString(QUEUE_TITLE_KEY, title).apply();
    }

    public long getLastPosition() {
        // The default of 0 means playback starts at the beginning when no position has been saved.
        return preferences.getLong(LAST_POSITION_KEY, 0);
    }

    public void setLastPosition(long position) {
        preferences.edit().putLong(LAST_POSITION_KEY, position).apply();
    }

    /** The sort orders the library lists use, as SQL order clauses ("title", "album DESC", ...). */
    public String getSongSortOrder() {
        // The sort-order keys are written inline rather than as constants above; reads and writes
        // must use the same literal.
        return preferences.getString("song_sort_order", "title");
    }

    public void setSongSortOrder(String order) {
        preferences.edit().putString("song_sort_order", order).apply();
    }

    public String getAlbumSortOrder() {
        return preferences.getString("album_sort_order", "album");
    }

    public void setAlbumSortOrder(String order) {
        preferences.edit().putString("album_sort_order", order).apply();
    }

    public String getArtistSortOrder() {
        return preferences.getString("artist_sort_order", "artist");
    }

    public void setArtistSortOrder(String order) {
        preferences.edit().putString("artist_sort_order", order).apply();
    }
}
