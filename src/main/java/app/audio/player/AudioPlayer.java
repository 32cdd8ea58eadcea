/*
 * Plays audio through an ExoPlayer that is created only when first needed, and passes player
 * events to three replaceable callbacks. getOrCreatePlayer builds the player once, with a
 * PlaybackLoadControl whose listener is this object, so onAction fires the prepared callback. The
 * player's own errors go to the error callback, and reaching STATE_ENDED fires the completion
 * callback. Most control methods create the player if it is missing, but getCurrentPosition does
 * not.
 */
package app.audio.player;

import android.app.Application;
import android.net.Uri;

import app.listener2.ActionCallback;
import app.media.PlaybackLoadControl;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player.EventListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import static com.google.android.exoplayer2.Player.STATE_ENDED;

/**
 * Delegate class to {@link ExoPlayer}
 */
public final class AudioPlayer implements Player, ActionCallback, EventListener {

    /**
     * Null until getOrCreatePlayer runs, and reused on every later call.
     */
    public ExoPlayer player;

    public final Application context;

    public Function1<? super Player, Unit> onPreparedListener;

    public Function2<? super Player, ? super Throwable, Unit> onErrorListener;

    public Function1<? super Player, Unit> onCompletionListener;

    /**
     * @param context application context
     */
    public AudioPlayer(Application context) {
        this.context = context;
        // The no-op defaults give every invoke call a target before a caller sets a real callback.
        onPreparedListener = PlayerNoOpAction.PREPARED;
        onErrorListener = PlayerErrorNoOp.INSTANCE;
        onCompletionListener = PlayerNoOpAction.COMPLETION;
    }

    public final ExoPlayer getOrCreatePlayer() {
        if (player == null) {
            PlaybackLoadControl loadControl = new PlaybackLoadControl();
            // Links the load control back to onAction, which is how the prepared callback gets
            // fired.
            loadControl.listener = this;

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(C.CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA)
                    .build();

            SimpleExoPlayer simpleExoPlayer = new SimpleExoPlayer.Builder(context)
                    .setLoadControl(loadControl)
                    .build();
            // Passing false means ExoPlayer does not take audio focus itself.
            simpleExoPlayer.setAudioAttributes(audioAttributes, false);
            simpleExoPlayer.setPriorityTaskManager(new PriorityTaskManager());
            // Registers this object so that onPlayerError and onPlaybackStateChanged receive the
            // player's events.
            simpleExoPlayer.addListener(this);
            player = simpleExoPlayer;
        }

        ExoPlayer player = this.player;
        if (player == null) {
            throw new IllegalStateException("Could not create an audio player");
        }
        return player;
    }

    @Override
    public void onAction() {
        onPreparedListener.invoke(this);
    }

    @Override
    public void setOnPrepared(Function1<? super Player, Unit> prepared) {
        onPreparedListener = prepared;
    }

    @Override
    public void setOnCompletion(Function1<? super Player, Unit> completion) {
        onCompletionListener = completion;
    }

    @Override
    public boolean setSource(Uri uri, String filePath) {
        // If both arguments are null, no item is set and the method still returns true.
        boolean result = true;
        try {
            if (uri != null) {
                getOrCreatePlayer().setMediaItem(MediaItem.fromUri(uri), true);
            }
            if (filePath != null) {
                // When both a uri and a path are given, this call replaces the uri's item, so the
                // file path wins.
                getOrCreatePlayer().setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(filePath))), true);
            }
        } catch (Exception e) {
            // Failures are reported to the error callback instead of being thrown, and the method
            // returns false.
            onErrorListener.invoke(this, e);
            result = false;
        }

        return result;
    }

    @Override
    public void seekTo(Long position) {
        // A null position skips the seek, but prepare still runs, so seekTo(null) prepares from
        // the current position.
        if (position != null) {
            getOrCreatePlayer().seekTo(position);
        }
        getOrCreatePlayer().prepare();
    }

    @Override
    public void seekTo(long timeMs) {
        getOrCreatePlayer().seekTo(timeMs);
    }

    @Override
    public void play() {
        getOrCreatePlayer().play();
    }

    @Override
    public void pause() {
        getOrCreatePlayer().pause();
    }

    @Override
    public void stop() {
        getOrCreatePlayer().stop();
    }

    @Override
    public boolean isPlaying() {
        return getOrCreatePlayer().isPlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return getOrCreatePlayer().getPlayWhenReady();
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 before the player exists, rather than creating one just to read its position.
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void onPlayerError(ExoPlaybackException exception) {
        onErrorListener.invoke(this, exception);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        EventListener.super.onPlaybackStateChanged(state);
        // Only the ended state fires completion; every other state change is ignored here.
        if (state == STATE_ENDED) {
            onCompletionListener.invoke(this);
        }
    }
}
