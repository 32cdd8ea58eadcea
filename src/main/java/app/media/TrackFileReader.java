/*
 * Reads media into byte arrays and formats durations as clock text. Both readers read the whole
 * stream with Kotlin's readBytes, log read errors with Timber and retry by recursion. Checked
 * exceptions from opening or closing are rethrown unchanged through sneakyThrow. formatDuration
 * joins three padTimeField results and drops the hour part when it is zero.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.io.ByteStreamsKt;

import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class TrackFileReader {

    public static final TrackFileReader INSTANCE = new TrackFileReader();

    /**
     * Reads all bytes behind a content URI. A failed read is retried once;
     * returns null when the URI cannot be opened.
     */
    public final byte[] readBytesFromUri(Context context, Uri uri,
                                         boolean failed) {
        // Any throwable from the body, including a checked IOException from close, is rethrown as
        // is, so callers see it without a throws clause.
        try {
            byte[] mediaDataBytes = null;
            FileInputStream is;

            ParcelFileDescriptor fd = null;
            try {
                // A missing file leaves fd null rather than throwing, which makes the method
                // return null.
                fd = context.getContentResolver().openFileDescriptor(uri, "r", null);
            } catch (FileNotFoundException e) {
                // left as null: nothing is read
            }

            if (fd != null) {
                is = new FileInputStream(fd.getFileDescriptor());
                try {
                    mediaDataBytes = ByteStreamsKt.readBytes(is);
                } catch (Exception e) {
                    Timber.e(e);
                    // failed marks the retry call. The first read error recurses once with true; a
                    // second error returns an empty array instead of recursing again.
                    if (failed) {
                        mediaDataBytes = new byte[0];
                    } else {
                        mediaDataBytes = readBytesFromUri(context, uri, true);
                    }
                }
                // Only the FileInputStream is closed here; if close throws, the exception leaves
                // through the outer catch.
                is.close();
            }
            return mediaDataBytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a whole file by path. A read error is retried up to retries more times, each attempt
     * opening a new stream, and after the last failure an empty array is returned: retries 2
     * allows three attempts. A missing file throws FileNotFoundException rather than returning
     * null. context is not used.
     */
    public final byte[] readBytesFromPath(Context context, String path,
                                          int retries) {
        try {
            byte[] bytes;

            FileInputStream fis = new FileInputStream(new File(path));
            try {
                bytes = ByteStreamsKt.readBytes(fis);
            } catch (Exception e) {
                Timber.e(e);
                if (retries == 0) {
                    bytes = new byte[0];
                } else {
                    bytes = readBytesFromPath(context, path, retries - 1);
                }
            }
            fis.close();
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Converts milliseconds to hh:mm:ss, or mm:ss below one hour, with hours wrapping at 24. For
     * example, 3,723,000 ms gives h=1, m=2, s=3, so "01:02:03". 125,000 ms gives h=0, so ":02:05"
     * is built and becomes "02:05".
     */
    public final String formatDuration(long millis) {
        int s = (int) (millis / 1000) % 60;
        int m = (int) ((millis / 60000) % 60);
        int h = (int) ((millis / 3600000) % 24);
        StringBuilder sb = new StringBuilder();
        sb.append(padTimeField(h, false));
        sb.append(":");
        sb.append(padTimeField(m, true));
        sb.append(":");
        sb.append(padTimeField(s, true));
        String formatted = sb.toString();
        // remove the first ":"
        if (formatted.startsWith(":")) {
            String oldValue = ":";
            String newValue = "";
            int index = formatted.indexOf(oldValue);
            if (index >= 0) {
                int end = oldValue.length() + index;
                if (end < index) {
                    throw new IndexOutOfBoundsException(
                            "End index (" + end + ") is less than start index (" + index + ").");
                }
                StringBuilder builder = new StringBuilder();
                builder.append(formatted, 0, index);
                builder.append((CharSequence) newValue);
                builder.append(formatted, end, formatted.length());
                formatted = builder.toString();
            }
        }
        return formatted;
    }

    /**
     * Zero gives "" when padZero is false and "00" when it is true. Values 1 through 9 get a
     * leading zero whatever padZero is. Anything else, including 10 and above, negatives and null,
     * goes through String.valueOf, so null yields "null".
     */
    public final String padTimeField(Integer value, boolean padZero) {
        if (value != null && value.intValue() == 0) {
            if (!padZero) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append('0');
            sb.append(value);
            return sb.toString();
        } else if ((value != null && value.intValue() == 1) || (value != null && value.intValue() == 2) || ((value != null && value.intValue() == 3) || ((value != null && value.intValue() == 4) || ((value != null && value.intValue() == 5) || ((value != null && value.intValue() == 6) || ((value != null && value.intValue() == 7) || ((value != null && value.intValue() == 8) || (value != null && value.intValue() == 9)))))))) {
            StringBuilder padded = new StringBuilder();
            padded.append('0');
            padded.append(value);
            return padded.toString();
        } else {
            return String.valueOf(value);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
