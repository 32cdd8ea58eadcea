package app.audio.player;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Player {
    /**
     * Returns false when setting the source fails. A file path, when given, takes precedence over
     * the URI.
     */
    boolean setSource(Uri uri, String filePath);

    void setOnPrepared(Function1<? super Player, Unit> prepared);

    void setOnCompletion(Function1<? super Player, Unit> completion);

    /**
     * Nullable position; the implementation always prepares after it.
     */
    void seekTo(Long position);

    void seekTo(long timeMs);

    void play();

    void pause();

    void stop();

    boolean isPlaying();

    /** Whether it plays, or will as soon as it has buffered enough. */
    boolean getPlayWhenReady();

    /** The position in the current source, in ms. */
    long getCurrentPosition();
}
