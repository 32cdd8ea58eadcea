/*
 * Turns files and values into display text. It shows a file's folder with the external storage
 * root renamed, adds a unit to a value, and gives a file's extension in capitals.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Small text helpers for the music models: folder paths, units and file types.
 */
public final class Extensions {

    /** Name shown for the root of the device's external storage. */
    public static final String INTERNAL_STORAGE = "Internal Storage";

    /**
     * The path of the folder holding the file, with the external storage root shown as
     * "/Internal Storage", e.g. /storage/emulated/0/Music/a.mp3 gives /Internal Storage/Music.
     */
    public static String fixedPath(File file, Context context) {
        File parent = file.getAbsoluteFile().getParentFile();
        // A file with no parent is reported as "/".
        String folder = parent != null ? parent.getPath() : "/";
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The check against root plus "/" stops a sibling such as /storage/emulated/01 from
        // matching. The folder equal to root gives "/Internal Storage" with nothing after it.
        if (folder.equals(root) || folder.startsWith(root + "/")) {
            return "/" + INTERNAL_STORAGE + folder.substring(root.length());
        }
        return folder;
    }

    /** The value followed by its unit, e.g. "320 kbps"; an empty or null value stays "". */
    public static String withUnit(String value, String unit) {
        // An empty value gives "", not a lone unit.
        if (value == null || value.isEmpty()) {
            return "";
        }
        return value + " " + unit;
    }

    /** The file's extension in capitals, e.g. "MP3"; "" when it has none. */
    public static String fileType(File file) {
        String name = file.getName();
        // The last dot wins, so "a.tar.gz" gives "GZ". ".nomedia" gives "NOMEDIA", and "a." gives
        // "".
        int dot = name.lastIndexOf('.');
        // Locale.ROOT keeps the capitals the same in every device language.
        return dot == -1 ? "" : name.substring(dot + 1).toUpperCase(Locale.ROOT);
    }
}
