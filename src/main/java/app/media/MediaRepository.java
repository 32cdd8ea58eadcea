/*
 * Keeps the queue and the current song in memory, restores them from ContextHelper in the
 * constructor and writes every change back through it. Every queue change passes through
 * updateQueue, which turns null into an empty array, saves the ids and republishes them when a
 * media session is set. originalQueueIds holds the unshuffled order: setQueueIds resets it,
 * moveQueueItem resets it while shuffle is off, and setShuffle(false) restores it. The session can
 * be attached later through setMediaSession; until then, changes are only saved.
 */
package app.media;

import android.app.Application;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import app.album.data.TrackDao;
import app.model2.Song;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The play queue and the current song: the queue's song ids and title, the song playing, the shuffle
 * state and the last position, saved through ContextHelper so they survive a restart. Bound as the
 * {@link PlaybackController}.
 */
public class MediaRepository implements PlaybackController {
    public final Application context;
    public final TrackDao songsRepository;
    public final ContextHelper settings;

    public String title;
    public Song currentSong;
    public long[] queueIds;
    /** The queue in its order before shuffling, kept to restore it. */
    public long[] originalQueueIds;
    public MediaSessionCompat mediaSession;

    public MediaRepository(Application context, TrackDao songsRepository, ContextHelper settings) {
        this.context = context;
        this.songsRepository = songsRepository;
        this.settings = settings;
        this.title = settings.getQueueTitle();
        this.queueIds = settings.getQueue();
        // Both fields start as the same array, so turning shuffle off before any shuffle keeps the
        // restored order.
        this.originalQueueIds = queueIds;
        long currentId = settings.getCurrentSongId();
        // -1 is the saved "no song" id; any other id is looked up, and the result becomes
        // currentSong as returned.
        this.currentSong = currentId == -1 ? new Song() : songsRepository.findTrack(currentId);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        settings.setQueueTitle(title);
        if (mediaSession != null) {
            mediaSession.setQueueTitle(title);
        }
    }

    @Override
    public String getCurrentTitle() {
        return title;
    }

    @Override
    public long getDuration() {
        return currentSong.duration;
    }

    /** Id of the song playing, null when there is none. */
    @Override
    public Long getCurrentId() {
        // An empty Song carries id -1, so "no current song" is reported as null rather than -1.
        return currentSong.id == -1 ? null : Long.valueOf(currentSong.id);
    }

    /** Id of the song after the current one in the queue, null at its end. */
    @Override
    public Long getNextId() {
        // indexOf returns the first match. For example, with queue {5, 8, 9} and current 8, the
        // index is 1 and the result is 9; with current 9, the index is 2, 3 >= 3, and the result
        // is null.
        int index = indexOf(currentSong.id);
        if (index == -1 || index + 1 >= queueIds.length) {
            return null;
        }
        return queueIds[index + 1];
    }

    /** Id of the song before the current one in the queue, null at its start. */
    public Long getPreviousId() {
        int index = indexOf(currentSong.id);
        // This covers both index -1 (current song not in the queue) and index 0 (first song); both
        // give null.
        if (index <= 0) {
            return null;
        }
        return queueIds[index - 1];
    }

    /**
     * A linear scan that returns the first position holding id, or -1 when the id is absent.
     */
    public int indexOf(long id) {
        for (int i = 0; i < queueIds.length; i++) {
            if (queueIds[i] == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String getArtistName() {
        return currentSong.artist;
    }

    /** Makes this song the current one. */
    @Override
    public void setPlaybackState(Song songDetail) {
        // null becomes an empty Song, whose id -1 is saved, so the next start-up restores no song.
        currentSong = songDetail != null ? songDetail : new Song();
        settings.setCurrentSongId(currentSong.id);
    }

    @Override
    public Song getPlaybackState() {
        return currentSong;
    }

    /** Shuffles the queue keeping the current song first, or restores the order it had before. */
    @Override
    public void setShuffle(boolean shuffle) {
        settings.setShuffleEnabled(shuffle);
        if (shuffle) {
            // Whatever order queueIds holds at this moment becomes the order that
            // setShuffle(false) restores.
            originalQueueIds = queueIds;
            List<Long> ids = new ArrayList<>();
            for (long id : queueIds) {
                // Drops every occurrence of the current id so it can be put back once, at the
                // front.
                if (id != currentSong.id) {
                    ids.add(id);
                }
            }
            Collections.shuffle(ids);
            // It is put back only if it was in the queue. For example, with {3, 5, 8} and current
            // 5, the others {3, 8} shuffle to, say, {8, 3}, giving {5, 8, 3}; if the current song
            // is not in the queue, the result is just the shuffled ids.
            if (indexOf(currentSong.id) != -1) {
                ids.add(0, currentSong.id);
            }
            long[] shuffled = new long[ids.size()];
            for (int i = 0; i < shuffled.length; i++) {
                shuffled[i] = ids.get(i);
            }
            updateQueue(shuffled);
        } else {
            // Goes through updateQueue without touching originalQueueIds, so the saved order
            // itself is unchanged.
            updateQueue(originalQueueIds);
        }
    }

    @Override
    public long[] getQueueIds() {
        return queueIds;
    }

    @Override
    public void setMediaSession(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        // Publishes right away so the session shows a queue that was loaded before it was
        // attached.
        publishQueue();
    }

    /** Sets a new queue; it becomes the order that turning shuffle off restores. */
    @Override
    public void setQueueIds(long[] queue) {
        originalQueueIds = queue;
        updateQueue(queue);
    }

    private void updateQueue(long[] queue) {
        // Normalising null here means indexOf, getNextId and the other loops never see a null
        // array.
        queueIds = queue != null ? queue : new long[0];
        settings.setQueue(queueIds);
        publishQueue();
    }

    /** Shows the queue on the media session, one item per song with the song id as queue id. */
    public void publishQueue() {
        if (mediaSession == null) {
            return;
        }
        List<MediaSessionCompat.QueueItem> items = new ArrayList<>();
        // The session's queue holds whatever getTracksByIds returns, in that order. Each item's
        // queue id is the song id.
        for (Song song : songsRepository.getTracksByIds(queueIds)) {
            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(song.mediaId()).setTitle(song.title).setSubtitle(song.artist).build();
            items.add(new MediaSessionCompat.QueueItem(description, song.id));
        }
        mediaSession.setQueue(items);
        mediaSession.setQueueTitle(title);
    }

    /** Remembers the position the player was moved to. */
    @Override
    public void seekTo(long seek) {
        // Only records the position; nothing else is changed.
        setLastPosition(seek);
    }

    @Override
    public void moveQueueItem(int from, int to) {
        // Out-of-range indexes leave the queue untouched, without an error.
        if (from < 0 || to < 0 || from >= queueIds.length || to >= queueIds.length) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (long id : queueIds) {
            ids.add(id);
        }
        // Removes the item, then inserts it at the target index of the shortened list. For
        // example, {1, 2, 3, 4} moved from 0 to 2 becomes {2, 3, 4}, then {2, 3, 1, 4}.
        ids.add(to, ids.remove(from));
        long[] moved = new long[ids.size()];
        for (int i = 0; i < moved.length; i++) {
            moved[i] = ids.get(i);
        }
        updateQueue(moved);
        // While shuffle is on, a move changes only the shuffled order and the unshuffled one is
        // kept. Otherwise a copy becomes the new original, so the two fields never share one
        // array.
        if (!settings.isShuffleEnabled()) {
            originalQueueIds = Arrays.copyOf(moved, moved.length);
        }
    }

    @Override
    public void setLastPosition(long position) {
        settings.setLastPosition(position);
    }
}
