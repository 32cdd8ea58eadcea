/*
 * Derives artist records from the same music rows as the albums. getAll groups songs by artist id
 * and counts each artist's songs and distinct albums, while findById and findByQuery scan that
 * list. findByParent filters FolderStore's albums by the artist id they carry. Each call queries
 * MediaStore again through the PlaylistStore and FolderStore built once in the constructor.
 */
package app.album.data;

import android.content.Context;
import android.provider.MediaStore;

import app.model2.Playlist;
import app.model2.Song;
import app.model2.Track;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The artists, built from the device's songs (MediaStore.Audio.Media) grouped by artist id; bound as
 * the {@link AlbumDao}. An artist is a Playlist whose songCount is its number of songs and sortOrder
 * its number of albums.
 */
public class GenreStore implements AlbumDao {
    public final PlaylistStore songs;
    public final FolderStore albums;

    public GenreStore(Context context) {
        this.songs = new PlaylistStore(context);
        this.albums = new FolderStore(context);
    }

    @Override
    public List<Playlist> getAll() {
        Map<Long, List<Song>> byArtist = new LinkedHashMap<>();
        for (Song song : songs.query(null, null, MediaStore.Audio.Media.ARTIST + " COLLATE NOCASE ASC")) {
            byArtist.computeIfAbsent(song.artistId, key -> new ArrayList<>()).add(song);
        }
        List<Playlist> artists = new ArrayList<>();
        for (List<Song> artistSongs : byArtist.values()) {
            // A set makes an album with several songs count once: songs from albums 3, 3 and 9
            // give 2 albums.
            Set<Long> albumIds = new HashSet<>();
            for (Song song : artistSongs) {
                albumIds.add(song.albumId);
            }
            Song first = artistSongs.get(0);
            artists.add(new Playlist(first.artistId, 0, first.artist, artistSongs.size(), albumIds.size(), 0));
        }
        return artists;
    }

    /** The artist with this id, or an empty Playlist when there is none. */
    @Override
    public Playlist findById(long playlistId) {
        for (Playlist artist : getAll()) {
            if (artist.playlistId == playlistId) {
                return artist;
            }
        }
        return new Playlist();
    }

    /** The albums of the artist with this id. */
    @Override
    public List<Track> findByParent(long parentId) {
        List<Track> result = new ArrayList<>();
        for (Track album : albums.getAll()) {
            // FolderStore puts the artist id in an album's duration, so this compares artist ids.
            if (album.duration == parentId) {
                result.add(album);
            }
        }
        return result;
    }

    @Override
    public List<Playlist> findByQuery(String query, int limit) {
        String text = query.toLowerCase(Locale.ROOT);
        List<Playlist> result = new ArrayList<>();
        for (Playlist artist : getAll()) {
            // Stops adding once limit matches are held; both sides are lower-cased in Locale.ROOT,
            // so the test ignores case whatever the device language.
            if (result.size() < limit && artist.name != null && artist.name.toLowerCase(Locale.ROOT).contains(text)) {
                result.add(artist);
            }
        }
        return result;
    }
}
