/*
 * Robolectric tests of the music data layer, which they reach through the Koin root scope. Before
 * each test, music writes three silent WAV files into two Music folders and reads the track list
 * through TrackDao. The tests check that every bound type resolves, that track, album and artist
 * queries follow those files, and how the playlist and favorite stores add, order, count and
 * remove songs. The static helpers wav and titles are also used by MusicTest.
 */
package app;

import android.os.Environment;

import com.brarelio.pdfreader.androidapp.AppTest;
import com.brarelio.pdfreader.androidapp.Common.AppController;

import org.junit.Before;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.scope.Scope;
import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.album.data.AlbumDao;
import app.album.data.FolderDao;
import app.album.data.ItemStore;
import app.album.data.SongDao;
import app.album.data.TrackDao;
import app.model2.Album;
import app.model2.Playlist;
import app.model2.Song;
import app.model2.Track;
import app.ui.viewmodels.FavoriteViewModel;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The music data layer: the app's Koin modules, the songs from MediaStore, playlists and favorites. */
public class DataLayerTest extends AppTest {

    /**
     * Koin root scope, set in music before each test; each test takes its DAOs from it.
     */
    Scope koin;
    List<Song> songs; // Arrival, Encore, Highway

    /** A one-second silent WAV file, untagged: its folder is its album. */
    public static void wav(String path) throws IOException {
        // The path is resolved under external storage, and its folders are created first, because
        // FileOutputStream fails when the parent directory is missing.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Mono 16-bit PCM at 8000 samples a second, so one second takes 8000 × 2 = 16000 data
        // bytes.
        int rate = 8000, bytes = rate * 2;
        // DataOutputStream writes big-endian, but WAV header fields are little-endian, which is
        // why every number goes through Integer or Short.reverseBytes.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // RIFF chunk size counts the 36 header bytes after this field plus the data: 36 +
            // 16000 = 16036.
            out.writeInt(Integer.reverseBytes(36 + bytes));
            out.writeBytes("WAVEfmt ");
            // A 16-byte fmt chunk: format 1 (PCM), 1 channel, the sample rate, byte rate 8000 × 2
            // = 16000, block align 2 and 16 bits per sample.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            // Data chunk: its byte count, then that many zero bytes of silence.
            out.writeInt(Integer.reverseBytes(bytes));
            out.write(new byte[bytes]);
        }
    }

    /**
     * Maps songs to their titles in list order, so assertions can compare plain string lists.
     */
    public static List<String> titles(List<Song> list) {
        List<String> titles = new ArrayList<>();
        for (Song song : list) titles.add(song.title);
        return titles;
    }

    @Before
    public void music() throws IOException {
        // Two files in Road Trip and one in Live give two folder albums, with two songs and one
        // song.
        wav("Music/Road Trip/Highway.wav");
        wav("Music/Road Trip/Arrival.wav");
        wav("Music/Live/Encore.wav");
        koin = GlobalContext.get().getKoin().getRootScope();
        // Read after the files are written, so the list holds all three tracks.
        songs = koin.<TrackDao>get(TrackDao.class).getAllTracks();
    }

    @Test
    public void appStartsKoinAndEveryTypeItsModulesDefineResolves() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        int types = 0;
        // Resolves every primary and secondary type of each bean definition with that definition's
        // qualifier. The check fails if the resolved object isn't an instance of the requested
        // type.
        for (BeanDefinition<?> definition : koin.getBeanRegistry().getAllDefinitions()) {
            List<KClass<?>> bound = new ArrayList<>(definition.getSecondaryTypes());
            bound.add(definition.getPrimaryType());
            for (KClass<?> type : bound) {
                Object value = koin.get(type, definition.getQualifier(), null);
                assertTrue(type + " gave " + value, JvmClassMappingKt.getJavaClass(type).isInstance(value));
                types++;
            }
        }
        // The count keeps the test from passing on an empty registry, where the loop would check
        // nothing.
        assertTrue(types > 20);
    }

    @Test
    public void songsAlbumsAndArtistsComeFromTheDevicesMusicFiles() {
        TrackDao tracks = koin.get(TrackDao.class);
        assertEquals(List.of("Arrival", "Encore", "Highway"), titles(songs));
        assertEquals(List.of("Highway"), titles(tracks.searchTracks("high", 5)));
        // asked order kept, unknown ids skipped
        assertEquals(List.of("Highway", "Arrival"), titles(tracks.getTracksByIds(new long[]{songs.get(2).id, 999, songs.get(0).id})));
        long[] longQueue = java.util.stream.LongStream.rangeClosed(1, 40000).toArray(); // more ids than SQLite binds at once
        // Only three tracks exist, so of the 40000 ids just those three match.
        assertEquals(3, tracks.getTracksByIds(longQueue).size());

        // ItemStore returns folder albums as Track rows, Live before Road Trip. Road Trip's
        // playCount holds its two songs, and its trackId keys its children.
        List<Track> albums = koin.<ItemStore>get(ItemStore.class).getAll();
        assertEquals("Live", albums.get(0).title);
        assertEquals("Road Trip", albums.get(1).title);
        assertEquals(2, albums.get(1).playCount);
        assertEquals(2, koin.<ItemStore>get(ItemStore.class).getChildren(albums.get(1).trackId).size());
        // AlbumDao returns artists as Playlist rows. The untagged files share one artist, with
        // songCount 3.
        List<Playlist> artists = koin.<AlbumDao>get(AlbumDao.class).getAll();
        assertEquals(1, artists.size());
        assertEquals(3, artists.get(0).songCount);
        assertEquals(2, artists.get(0).sortOrder); // albums

        // deleteTracks reports one row and also removes the file, so the following track list
        // drops Encore.
        assertEquals(1, tracks.deleteTracks(new long[]{songs.get(1).id}));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Music/Live/Encore.wav").exists());
        assertEquals(List.of("Arrival", "Highway"), titles(tracks.getAllTracks()));
    }

    @Test
    public void playlistsHaveUniqueNamesAndKeepTheirSongsInOrderWithoutRepeats() {
        SongDao playlists = koin.get(SongDao.class);
        // addSongsByName returns the new playlist's positive id; a second playlist named Mix
        // returns -1.
        long mix = playlists.addSongsByName("Mix", List.of(songs.get(2), songs.get(0)));
        assertTrue(mix > 0);
        assertEquals(-1, playlists.addSongsByName("Mix", List.of()));
        // Arrival is already in Mix, so only Encore is appended and the call returns 1.
        assertEquals(1, playlists.addSongsToPlaylist(mix, List.of(songs.get(0), songs.get(1))));
        assertEquals(List.of("Highway", "Arrival", "Encore"), titles(playlists.getSongsOf(mix)));
        assertEquals(3, playlists.findPlaylist(mix).count);
        // removeSong takes a song id; here it takes Arrival out of the playlist and reports one
        // row.
        assertEquals(1, playlists.removeSong(songs.get(0).id));
        assertEquals(List.of("Highway", "Encore"), titles(playlists.getSongsOf(mix)));
        // An id with no playlist yields a row whose genreId is -1, not null.
        assertEquals(-1, playlists.findPlaylist(mix + 1).genreId);
    }

    @Test
    public void favoritesHoldEachSongOnceAndKeepTheirCount() {
        FolderDao favorites = koin.get(FolderDao.class);
        // The favorites folder is an Album row inserted with id -7440, the same id MusicTest reads
        // favorites from.
        long id = -7440L;
        favorites.insertFolder(new Album(id, "Favorite", "Favorite", id, 0, 0, "Favorite"));
        Song highway = songs.get(2);
        assertEquals(1, favorites.addSongs(id, List.of(highway)));
        // Adding Highway a second time through moveSong returns 0, so the song is held once.
        assertEquals(0, favorites.moveSong(id, highway.id));
        assertTrue(favorites.isFavorite(highway.id));
        assertFalse(favorites.isFavorite(songs.get(0).id));
        // The folder row's trackNumber holds its song count.
        assertEquals(1, favorites.findFolder(id).trackNumber);
        // countInFolder counts only the given ids that are in the folder: Highway is, Encore
        // isn't, which gives 1.
        assertEquals(1, favorites.countInFolder(id, new long[]{highway.id, songs.get(1).id}));
        assertEquals(List.of("Highway"), titles(favorites.getFolderSongs(id)));
        assertEquals(1, favorites.removeSongs(id, new long[]{highway.id}));
        assertFalse(favorites.hasSongs(id));
        // Deleting through FavoriteViewModel removes the folder row, so findFolder then answers
        // with albumId -1.
        assertEquals(1, new FavoriteViewModel(favorites).deleteFavorite(favorites.findFolder(id)));
        assertEquals(-1, favorites.findFolder(id).albumId);
    }
}
