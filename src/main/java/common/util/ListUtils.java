package common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brarelio.pdfreader.androidapp.Common.AppController;

/**
 * The app's shared helpers: the preferences store (remote settings, password) and small list, view and
 * binding utilities. The callers reach it under several ListUtils names.
 */
public final class ListUtils {

    public static SharedPreferences preferences;

    /** The app's preferences, opened on first use. */
    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(AppController.instance);
        }
        return preferences;
    }

    /** The stored 4-digit password, or "" when none is set yet. */
    public static String getPassword() {
        return getPreferences().getString("password", "");
    }

    /** The native ad unit id that the remote settings stored. */
    public static String getNativeAdUnitId() {
        return getPreferences().getString("AdmobNative", "");
    }

    /** The names of all stored preferences. */
    public static java.util.Set<String> getSavedKeys() {
        return getPreferences().getAll().keySet();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /** Paths of the files in a folder, newest first; empty when the folder is missing. */
    public static java.util.ArrayList<String> getFilePaths(java.io.File folder) {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        java.io.File[] files = folder.listFiles();
        if (files == null) {
            return paths;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (java.io.File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static int dpToPx(android.content.Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio; null stays null. */
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** The queue ids of a media session queue, in queue order; a null queue gives an empty array. */
    public static long[] queueIds(java.util.List<android.support.v4.media.session.MediaSessionCompat.QueueItem> queue) {
        if (queue == null) {
            return new long[0];
        }
        long[] ids = new long[queue.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = queue.get(i).getQueueId();
        }
        return ids;
    }
}
