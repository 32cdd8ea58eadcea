/*
 * Drives one Player for the song the queue marks as current and mirrors everything it does onto a
 * media session it creates and owns. A song becomes current through setListener, which loads it
 * and updates the queue position, and it plays through start; completion, skipToNext and rewind
 * all choose the next song from the queue's ids and follow that same path. The loaded flag guards
 * every player call that needs a source. extras is the one bundle that carries repeat, shuffle and
 * queue position into both the session extras and each published state. Every state goes out
 * through updatePlaybackState, which drops exact repeats.
 */
package app.audio.player;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.album.data.TrackDao;
import app.media.ContextHelper;
import app.media.controller.PlaybackControls;
import app.model2.AudioInfo;
import app.model2.Song;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.jaudiotagger.audio.AudioFileIO;

import timber.log.Timber;

/**
 * Plays the queue's songs through the {@link Player} and publishes what it does on a media session:
 * the current song's metadata, the playback state with the repeat and shuffle modes, and the queue.
 */
public class PlayerViewModel implements PlayerModel {
    public final Application context;
    public final Player player;
    public final TrackDao songsRepository;
    public final ContextHelper settings;
    public final app.media.PlaybackController queue;
    public final PlaybackControls controls;
    public final MediaSessionCompat mediaSession;
    /**
     * Bound to the main looper, so tasks that setListener posts run on the main thread whatever
     * thread the caller is on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Told after stop() has published STOPPED, and only after onStateChange has been told.
     */
    public Function1<? super PlaybackController, Unit> onStop;
    /** Told (this controller, playing, stopped) whenever playback starts, pauses or stops. */
    public Function3<? super PlaybackController, ? super Boolean, ? super Boolean, Unit> onStateChange;
    /**
     * Holds repeat_mode, shuffle_mode and queue_position; it is sent as the session extras,
     * attached to every published state, and its two modes are part of the duplicate key in
     * updatePlaybackState.
     */
    public Bundle extras = new Bundle();
    /**
     * Length of the current song, taken from the Song on load or from the last setDuration call.
     */
    public long duration;
    /** True once the current song is loaded into the player. */
    public boolean loaded;
    /** The last state published: state, position, repeat and shuffle mode. */
    public String published;

    public PlayerViewModel(Application context, Player player, TrackDao songsRepository, ContextHelper settings,
                           app.media.PlaybackController queue, PlaybackControls controls) {
        this.context = context;
        this.player = player;
        this.songsRepository = songsRepository;
        this.settings = settings;
        this.queue = queue;
        this.controls = controls;
        // The session is created here and handed to the queue at once, before any state or
        // metadata is published.
        this.mediaSession = new MediaSessionCompat(context, "BeatPlayer");
        queue.setMediaSession(mediaSession);
        // Seeds both modes from settings, so the very first published state already carries them;
        // setExtrasFromBundle later overwrites the same keys.
        extras.putInt("repeat_mode", settings.getRepeatMode());
        extras.putInt("shuffle_mode", settings.isShuffleEnabled()
                ? PlaybackStateCompat.SHUFFLE_MODE_ALL : PlaybackStateCompat.SHUFFLE_MODE_NONE);
        // A finished song moves on as the repeat mode says.
        player.setOnCompletion(finished -> {
            onCompletion();
            return Unit.INSTANCE;
        });
        // Restores metadata for a song the queue already holds as current, without loading it; no
        // setRange has run yet, so the description's queue position is empty.
        Song current = queue.getPlaybackState();
        if (current.id != -1) {
            publishMetadata(current);
        }
        // published is still null here, so this first state is always sent.
        updatePlaybackState(PlaybackStateCompat.STATE_NONE);
    }

    /**
     * Runs from the player's completion callback. REPEAT_MODE_ONE replays the same song from 0.
     * Otherwise playback moves on when the queue has a next id or repeat-all can wrap, and stops
     * in every other case.
     */
    public void onCompletion() {
        int repeatMode = settings.getRepeatMode();
        if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) {
            seekTo(0);
            start();
        } else if (queue.getNextId() != null || repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL) {
            skipToNext();
        } else {
            stop();
        }
    }

    /** Plays the current song, loading it first when needed. */
    @Override
    public void start() {
        Song current = queue.getPlaybackState();
        // An id of -1 marks no current song; nothing plays and no state is published.
        if (current.id == -1) {
            return;
        }
        // Loads only when needed; setListener has usually loaded the song already, while after
        // stop() or reset() this loads the same song again.
        if (!loaded) {
            load(current);
        }
        player.play();
        // The session is activated before PLAYING is published; the listener then gets (this,
        // true, false).
        setActive(true);
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        if (onStateChange != null) {
            onStateChange.invoke(this, true, false);
        }
    }

    @Override
    public void onPlay() {
        start();
    }

    @Override
    public void pause() {
        // With nothing loaded the player is left alone, but a position of 0 is still saved and
        // PAUSED is still published.
        if (loaded) {
            player.pause();
        }
        queue.setLastPosition(position());
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        if (onStateChange != null) {
            onStateChange.invoke(this, false, false);
        }
    }

    /** Playing as the user sees it: also while the player still buffers the song it was told to play. */
    @Override
    public boolean isPlaying() {
        return loaded && player.getPlayWhenReady();
    }

    @Override
    public void playSong(long id) {
        // setListener loads the song and moves the queue to it, so start() finds loaded set and
        // does not load it a second time.
        setListener(songsRepository.findTrack(id));
        start();
    }

    private void load(Song song) {
        // loaded is whatever setSource reports, so if the player rejects a source loaded stays
        // false and start() tries loading again.
        loaded = player.setSource(song.getUri(), null);
        player.seekTo((Long) null);
        duration = song.duration;
    }

    /** Shows the song's place in the queue, e.g. "3/10", in the session extras. */
    @Override
    public void setRange(int currentIndex, int totalItems) {
        // currentIndex counts from 0 and is shown from 1. audioInfo reads this same key, so the
        // metadata description shows whatever position was last set here.
        extras.putString("queue_position", (currentIndex + 1) + "/" + totalItems);
        mediaSession.setExtras(extras);
    }

    @Override
    public void setExtras(Bundle extras) {
        // Replaces the whole bundle; keys the new bundle lacks, such as repeat_mode, read as 0 in
        // later states until they are set again.
        this.extras = extras;
        mediaSession.setExtras(extras);
    }

    @Override
    public void setPlaybackState(PlaybackStateCompat playbackState) {
        // Sent as is, bypassing the duplicate check and leaving published unchanged, so
        // updatePlaybackState keeps comparing against the state it sent before.
        mediaSession.setPlaybackState(playbackState);
    }

    /** Makes the song current and loads it; it plays on start(). */
    @Override
    public void setListener(Song listener) {
        // The queue takes the song even when its id is -1; only the loading and what follows are
        // skipped then.
        queue.setPlaybackState(listener);
        if (listener.id == -1) {
            return;
        }
        load(listener);
        int index = -1;
        // A linear scan that does not stop at the first match: with ids [5, 7, 5], song 5 gets
        // index 2 and shows 3/3. A song that is not in the queue leaves queue_position unchanged.
        long[] ids = queue.getQueueIds();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == listener.id) {
                index = i;
            }
        }
        if (index != -1) {
            setRange(index, ids.length);
        }
        // Handed to the main looper instead of run inside this call; setRange has already run, so
        // anything that reads queue_position from here on sees the new value.
        handler.post(new NotifyListenerTask(this, listener));
    }

    /** Publishes the song's metadata on the session. */
    public void notifyListener(Song song) {
        publishMetadata(song);
        // The state follows isPlaying rather than the caller, so a song that is loaded but never
        // started shows as paused.
        updatePlaybackState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
    }

    private void publishMetadata(Song song) {
        // The album art entry carries the bare albumId as text, and the display description is the
        // audioInfo JSON.
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, song.mediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artist)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.album)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.duration)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, String.valueOf(song.albumId))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, audioInfo(song))
                .build());
    }

    /** The file's type, bit rate and frequency and the song's place in the queue, as AudioInfo JSON; "" when unreadable. */
    private String audioInfo(Song song) {
        try {
            // Reads the file at song.path each time metadata is published; any failure, such as a
            // missing file, is logged and gives "", so the metadata still goes out.
            return AudioInfo.fromAudioFile(AudioFileIO.read(new File(song.path)), extras.getString("queue_position", "")).toString();
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    @Override
    public void setOnStop(Function1<? super PlaybackController, Unit> listener) {
        this.onStop = listener;
    }

    @Override
    public void setActive(boolean active) {
        mediaSession.setActive(active);
    }

    @Override
    public void setQueue(long[] items, String currentItem) {
        queue.setQueueIds(items);
        queue.setTitle(currentItem);
    }

    @Override
    public void setOnStateChange(Function3<? super PlaybackController, ? super Boolean, ? super Boolean, Unit> listener) {
        this.onStateChange = listener;
    }

    /** Applies the "repeat_mode" and "shuffle_mode" the bundle holds. */
    @Override
    public void setExtrasFromBundle(Bundle extra) {
        // A null bundle changes nothing and publishes nothing; otherwise only the keys present are
        // applied.
        if (extra == null) {
            return;
        }
        if (extra.containsKey("repeat_mode")) {
            int repeatMode = extra.getInt("repeat_mode");
            // The repeat mode goes to the controls, the session and extras alike, so the next
            // published state carries it.
            controls.setRepeatMode(repeatMode);
            mediaSession.setRepeatMode(repeatMode);
            extras.putInt("repeat_mode", repeatMode);
        }
        if (extra.containsKey("shuffle_mode")) {
            int shuffleMode = extra.getInt("shuffle_mode");
            // Any mode other than NONE, SHUFFLE_MODE_GROUP included, counts as shuffling for the
            // controls and the queue, while the session and extras keep the exact mode.
            boolean shuffle = shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_NONE;
            controls.setShuffling(shuffle);
            queue.setShuffle(shuffle);
            mediaSession.setShuffleMode(shuffleMode);
            extras.putInt("shuffle_mode", shuffleMode);
        }
        mediaSession.setExtras(extras);
        // A changed mode changes the duplicate key, so this state is sent even when playback and
        // position did not change.
        updatePlaybackState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
    }

    /** Goes to the next song and starts it at the given position. */
    @Override
    public void seekToNext(long position) {
        skipToNext();
        // The position applies to whichever song skipToNext left current.
        seekTo(position);
    }

    @Override
    public void setQueueItems(long[] items, String currentItem) {
        setQueue(items, currentItem);
    }

    @Override
    public void release() {
        // Stops the player without checking loaded, unlike stop().
        player.stop();
        loaded = false;
        mediaSession.setActive(false);
        // Every other method publishes to this session, so this call comes last; the controls are
        // released too.
        mediaSession.release();
        controls.release();
    }

    @Override
    public void setPosition(long length) {
        seekTo(length);
    }

    @Override
    public void setDuration(long length) {
        this.duration = length;
    }

    /** Stops and forgets the loaded song. */
    @Override
    public void reset() {
        // Unlike stop(), no listener is told, and the state published is NONE rather than STOPPED.
        player.stop();
        loaded = false;
        updatePlaybackState(PlaybackStateCompat.STATE_NONE);
    }

    /** Back to the previous song, or to the start of this one when it is the first. */
    @Override
    public void rewind() {
        // Read before switching songs, because setListener loads a new source; the new song then
        // plays only if the old one was playing.
        boolean playing = isPlaying();
        long[] ids = queue.getQueueIds();
        Long currentId = queue.getCurrentId();
        int index = -1;
        // A null current id skips the scan and leaves index at -1, and duplicate ids resolve to
        // the last match. With ids [4, 8, 9] and current id 8, index is 1 and song 4 becomes
        // current.
        for (int i = 0; currentId != null && i < ids.length; i++) {
            if (ids[i] == currentId) {
                index = i;
            }
        }
        // Index 0 and not found both restart the current song at 0.
        if (index > 0) {
            setListener(songsRepository.findTrack(ids[index - 1]));
        } else {
            seekTo(0);
        }
        if (playing) {
            start();
        }
    }

    /** On to the next song; after the last one the queue starts over when repeating all, else it stops. */
    @Override
    public void skipToNext() {
        Long nextId = queue.getNextId();
        long[] ids = queue.getQueueIds();
        // With no next id, repeat-all wraps to the queue's first song; ids [4, 8, 9] at 9 go to 4.
        // An empty queue, or any other mode, stops playback.
        if (nextId == null && settings.getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ALL && ids.length > 0) {
            nextId = ids[0];
        }
        if (nextId == null) {
            stop();
            return;
        }
        // The new song always plays, even if the previous one was paused.
        setListener(songsRepository.findTrack(nextId));
        start();
    }

    @Override
    public void stop() {
        if (loaded) {
            player.stop();
        }
        loaded = false;
        // STOPPED is published before the listeners hear of it: onStateChange gets (this, false,
        // true) first, then onStop.
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
        if (onStateChange != null) {
            onStateChange.invoke(this, false, true);
        }
        if (onStop != null) {
            onStop.invoke(this);
        }
    }

    @Override
    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    /** The player's position in ms, null when no song is loaded. */
    @Override
    public Long getCurrentPosition() {
        // The player is only asked while a source is loaded.
        return loaded ? Long.valueOf(player.getCurrentPosition()) : null;
    }

    private long position() {
        Long position = getCurrentPosition();
        // A missing position becomes 0, both in published states and in saved positions.
        return position != null ? position : 0;
    }

    @Override
    public void seekTo(long position) {
        if (loaded) {
            // queue.seekTo runs even with nothing loaded, so the queue keeps the target; the
            // published state still shows position(), which is 0 until a song is loaded.
            player.seekTo(position);
        }
        queue.seekTo(position);
        updatePlaybackState(isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
    }

    /**
     * Publishes the state with the position, the actions and the repeat and shuffle extras; the same
     * state again is not published (a screen that reloads on each state would ask for it for ever).
     */
    public void updatePlaybackState(int state) {
        // The duplicate key: paused (2) at 0 ms with repeat and shuffle off gives "2 0 0 0". A
        // second pause at the same spot builds the same key and returns here, while playing at a
        // new position makes a new key.
        String shown = state + " " + position() + " " + extras.getInt("repeat_mode") + " " + extras.getInt("shuffle_mode");
        if (shown.equals(published)) {
            return;
        }
        published = shown;
        // The position is stamped with elapsedRealtime, so session controllers can advance it
        // themselves at speed 1.
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setState(state, position(), 1f, SystemClock.elapsedRealtime())
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_SET_REPEAT_MODE | PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE)
                .setExtras(extras)
                .build();
        mediaSession.setPlaybackState(playbackState);
    }
}
