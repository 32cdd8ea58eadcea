/*
 * Wraps MediaStore's external audio table. Every read funnels through query, which restricts rows
 * to music and turns each cursor row into a Song. The TrackDao methods differ only in the
 * selection and sort they pass. getTracksByIds backs the id-based song lookups of the other
 * stores, and deleteTracks removes rows through the same ContentResolver.
 */
package app.album.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.model2.Song;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's songs, read from MediaStore.Audio.Media; bound as the {@link TrackDao}.
 */
public class PlaylistStore implements TrackDao {
    public final Context context;
    public final ContentResolver contentResolver;

    public PlaylistStore(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    /** Music rows matching the selection, in the given order; a missing provider gives an empty list. */
    public List<Song> query(String selection, String[] selectionArgs, String sortOrder) {
        // The caller's selection is wrapped in parentheses after the AND, so a selection
        // containing OR stays inside the music filter: "a OR b" becomes "is_music != 0 AND (a OR
        // b)".
        String musicOnly = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        String where = selection == null ? musicOnly : musicOnly + " AND (" + selection + ")";
        List<Song> songs = new ArrayList<>();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Song.PROJECTION, where,
                selectionArgs, sortOrder);
        // ContentResolver.query can return null, for example when the provider is unavailable; an
        // empty list is returned instead.
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                songs.add(Song.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return songs;
    }

    @Override
    public String getTitle(long id) {
        // An id with no row yields the title of the empty Song that findTrack returns.
        return findTrack(id).title;
    }

    @Override
    public List<Song> getAllTracks() {
        return query(null, null, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE ASC");
    }

    @Override
    public List<Song> getRecentTracks() {
        return query(null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
    }

    /** The song with this id, or an empty Song (id -1) when there is none. */
    @Override
    public Song findTrack(long id) {
        List<Song> songs = query(MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(id)}, null);
        return songs.isEmpty() ? new Song() : songs.get(0);
    }

    /** The songs with these ids, in the order of the ids; ids without a song are skipped. */
    @Override
    public List<Song> getTracksByIds(long[] trackIds) {
        if (trackIds == null || trackIds.length == 0) {
            return new ArrayList<>();
        }
        String[] args = new String[trackIds.length];
        for (int i = 0; i < trackIds.length; i++) {
            args[i] = String.valueOf(trackIds[i]);
        }
        Map<Long, Song> byId = new HashMap<>();
        // Older SQLite binds at most 999 values in one statement, so the ids go in batches.
        for (int from = 0; from < args.length; from += 999) {
            // For 2500 ids the batches are 0–998, 999–1997 and 1998–2499, each bound with as many
            // ? marks as it has ids.
            String[] batch = Arrays.copyOfRange(args, from, Math.min(from + 999, args.length));
            String placeholders = String.join(",", Collections.nCopies(batch.length, "?"));
            for (Song song : query(MediaStore.Audio.Media._ID + " IN (" + placeholders + ")", batch, null)) {
                byId.put(song.id, song);
            }
        }
        List<Song> songs = new ArrayList<>();
        // The result follows trackIds rather than the query order, and an id listed twice yields
        // the song twice.
        for (long id : trackIds) {
            Song song = byId.get(id);
            if (song != null) {
                songs.add(song);
            }
        }
        return songs;
    }

    @Override
    public List<Song> searchTracks(String name, int limit) {
        List<Song> songs = query(MediaStore.Audio.Media.TITLE + " LIKE ?", new String[]{"%" + name + "%"},
                MediaStore.Audio.Media.TITLE + " COLLATE NOCASE ASC");
        // Returns a copy of the sublist rather than a view into the larger list; with limit 10 and
        // 25 matches, the first 10 by title are kept.
        return songs.size() > limit ? new ArrayList<>(songs.subList(0, limit)) : songs;
    }

    @Override
    public List<Song> getSortedTracks(String sortOrder) {
        return query(null, null, sortOrder);
    }

    /** Deletes the MediaStore rows of these songs and returns how many went. */
    @Override
    public int deleteTracks(long[] trackIds) {
        int deleted = 0;
        // One delete per id; the return adds up the rows each call removed, so an id without a row
        // adds 0.
        for (long id : trackIds) {
            deleted += contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(id)});
        }
        return deleted;
    }

    @Override
    public int countByIds(long[] trackIds) {
        // Duplicates are dropped first, so ids {5, 5, 8} count at most 2; a null array passes
        // through and yields 0.
        return getTracksByIds(trackIds == null ? null : Arrays.stream(trackIds).distinct().toArray()).size();
    }
}
