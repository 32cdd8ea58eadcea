/*
 * Sets up the playback back end on creation. The player model and track repository come from the
 * Koin root scope, the player's media session gets SessionCallback, and its token is published so
 * media browser clients can connect. Every session command from a client goes through
 * SessionCallback into the player. Queue edits go through applyQueue or read the player's own
 * queue field. Browsing has one level: the root lists every track and any other id is empty.
 * onDestroy releases the player.
 */
package com.brarelio.pdfreader.androidapp.playback.services;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;

import app.album.data.TrackDao;
import app.audio.player.PlayerModel;
import app.media.PlaybackController;
import app.model2.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.scope.Scope;

/**
 * The music playback service: its media session plays the queue through the PlayerModel, and the
 * browser lists the device's songs. Transport controls and the custom actions "action_remove_song"
 * ("song_key"), "action_update_queue", "action_set_media_state" and "action_play_all_shuffled"
 * arrive through the session.
 */
public class BeatPlayerService extends MediaBrowserServiceCompat {
    /**
     * Given to every client in onGetRoot, and the only id onLoadChildren fills.
     */
    public static final String ROOT_ID = "root";

    public PlayerModel player;
    public PlaybackController queue;
    public TrackDao songsRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        Scope scope = ComponentCallbackExtKt.getKoin(this).getRootScope();
        player = scope.get(Reflection.getOrCreateKotlinClass(PlayerModel.class), null, null);
        // The player's own queue: each PlaybackController lookup makes a new one (a factory).
        queue = ((app.audio.player.PlayerViewModel) player).queue;
        songsRepository = scope.get(Reflection.getOrCreateKotlinClass(TrackDao.class), null, null);
        MediaSessionCompat session = player.getMediaSession();
        // The callback is in place before the token goes out, so clients that connect through the
        // token reach SessionCallback.
        session.setCallback(new SessionCallback());
        setSessionToken(session.getSessionToken());
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // clientPackageName and clientUid are not looked at; every client gets the same root.
        return new BrowserRoot(ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        // Any parentId other than the root gets an empty list, not an error.
        if (ROOT_ID.equals(parentId)) {
            for (Song song : songsRepository.getAllTracks()) {
                items.add(song.toMediaItem());
            }
        }
        result.sendResult(items);
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    /** Takes the queue from the extras: the ids under "queue_info_key" and the name under "song_list_name". */
    public void applyQueue(Bundle extras) {
        // Without the key, the current queue is kept. A key with a null array sets an empty queue,
        // and a missing name becomes an empty string.
        if (extras != null && extras.containsKey("queue_info_key")) {
            long[] ids = extras.getLongArray("queue_info_key");
            player.setQueue(ids != null ? ids : new long[0], extras.getString("song_list_name", ""));
        }
    }

    public class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            player.onPlay();
        }

        @Override
        public void onPause() {
            player.pause();
        }

        @Override
        public void onStop() {
            player.stop();
        }

        @Override
        public void onSkipToNext() {
            player.skipToNext();
        }

        @Override
        public void onSkipToPrevious() {
            // Previous maps to player.rewind rather than to a separate skip-back call.
            player.rewind();
        }

        @Override
        public void onSeekTo(long pos) {
            player.seekTo(pos);
        }

        /** Plays the song, first taking the queue the extras carry and then seeking to "seek_to_pos". */
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            applyQueue(extras);
            // The queue is applied first, so the song plays inside the new queue. mediaId must be
            // a decimal song id, or parseLong throws NumberFormatException.
            player.playSong(Long.parseLong(mediaId));
            // Seeks only for a positive position, and only after playSong, so a 0 or missing value
            // starts the song from the beginning.
            if (extras != null && extras.getInt("seek_to_pos", 0) > 0) {
                player.seekTo(extras.getInt("seek_to_pos"));
            }
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            // Repeat and shuffle reach the player the same way: a fresh extras bundle, each under
            // its own key.
            Bundle bundle = new Bundle();
            bundle.putInt("repeat_mode", repeatMode);
            player.setExtrasFromBundle(bundle);
        }

        @Override
        public void onSetShuffleMode(int shuffleMode) {
            Bundle bundle = new Bundle();
            bundle.putInt("shuffle_mode", shuffleMode);
            player.setExtrasFromBundle(bundle);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            if ("action_remove_song".equals(action) && extras != null) {
                long songId = extras.getLong("song_key");
                // Removes every occurrence of the id and keeps the rest in order: a queue of 4, 7,
                // 4, 9 with song_key 4 becomes 7, 9. The queue keeps its current title.
                long[] ids = queue.getQueueIds();
                List<Long> kept = new ArrayList<>();
                for (long id : ids) {
                    if (id != songId) {
                        kept.add(id);
                    }
                }
                // Copied into a long[] because setQueueItems takes a primitive array.
                long[] remaining = new long[kept.size()];
                for (int i = 0; i < remaining.length; i++) {
                    remaining[i] = kept.get(i);
                }
                player.setQueueItems(remaining, queue.getCurrentTitle());
            } else if ("action_update_queue".equals(action)) {
                applyQueue(extras);
            } else if ("action_set_media_state".equals(action)) {
                // Publishes the state with the current repeat and shuffle extras, if it changed.
                player.setExtrasFromBundle(new Bundle());
            } else if ("action_play_all_shuffled".equals(action)) {
                // The list becomes the queue, from a random song on with shuffle on.
                applyQueue(extras);
                // Read after applyQueue, so these are the new list's ids; with an empty list
                // nothing plays.
                long[] ids = queue.getQueueIds();
                if (ids.length > 0) {
                    // Picks a uniform random index and looks that id up in the repository. The
                    // track is set as the queue's state, which getCurrentId then reads for
                    // playSong.
                    queue.setPlaybackState(songsRepository.findTrack(ids[new Random().nextInt(ids.length)]));
                    onSetShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
                    player.playSong(queue.getCurrentId());
                }
            }
        }
    }
}
