/*
 * Builds album records on demand from its PlaylistStore's songs. getAll reads every music row
 * sorted by album name and folds rows that share an album id into one Track. getById and search
 * rescan that whole list on each call, so nothing is cached between calls. getChildren instead
 * asks MediaStore directly for one album's rows.
 */
package app.album.data;

import android.content.Context;

import app.model2.Song;
import app.model2.Track;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The albums, built from the device's songs (MediaStore.Audio.Media) grouped by album id; bound as
 * the {@link ItemStore}. An album is a Track whose duration holds the artist id, playCount the number
 * of songs and position the year.
 */
public class FolderStore implements ItemStore {
    public final PlaylistStore songs;

    public FolderStore(Context context) {
        this.songs = new PlaylistStore(context);
    }

    @Override
    public List<Track> getAll() {
        // A LinkedHashMap keeps albums in the order their first song appears, which follows the
        // album-name sort of the query.
        Map<Long, List<Song>> byAlbum = new LinkedHashMap<>();
        for (Song song : songs.query(null, null, android.provider.MediaStore.Audio.Media.ALBUM + " COLLATE NOCASE ASC")) {
            byAlbum.computeIfAbsent(song.albumId, key -> new ArrayList<>()).add(song);
        }
        List<Track> albums = new ArrayList<>();
        for (List<Song> albumSongs : byAlbum.values()) {
            // Each group was created holding one song, so get(0) always has a row; title, artist
            // and year come from that first song. For three songs of album 7, the Track gets id 7
            // and playCount 3.
            Song first = albumSongs.get(0);
            albums.add(new Track(first.albumId, first.album, first.artist, first.artistId, albumSongs.size(), first.year));
        }
        return albums;
    }

    /** The album's songs in track order. */
    @Override
    public List<Song> getChildren(long p0) {
        return songs.query(android.provider.MediaStore.Audio.Media.ALBUM_ID + " = ?", new String[]{String.valueOf(p0)},
                android.provider.MediaStore.Audio.Media.TRACK + " ASC");
    }

    /** The album with this id, or an empty Track when there is none. */
    @Override
    public Track getById(long p0) {
        for (Track album : getAll()) {
            if (album.trackId == p0) {
                return album;
            }
        }
        return new Track();
    }

    @Override
    public List<Track> search(String p0, int p1) {
        String query = p0.toLowerCase(Locale.ROOT);
        List<Track> result = new ArrayList<>();
        for (Track album : getAll()) {
            // The limit check comes first, so once p1 matches are held the rest are skipped;
            // matching is a lower-cased substring test, so "rock" finds "Classic ROCK".
            if (result.size() < p1 && album.title != null && album.title.toLowerCase(Locale.ROOT).contains(query)) {
                result.add(album);
            }
        }
        return result;
    }
}
