package app.media;

import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreUris {
    /**
     * Always null; there is no instance of this class.
     */
    public static final MediaStoreUris empty = null;

    public static final Uri albumArtUri =
        Uri.parse("content://media/external/audio/albumart");

    /**
     * Points at the same value as MediaStore's external audio collection, so queries built from
     * either match.
     */
    public static final Uri externalContentUri =
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    /** The content URI of the song with this media store id. */
    public static Uri getSongUri(long id) {
        return android.content.ContentUris.withAppendedId(externalContentUri, id);
    }
}
