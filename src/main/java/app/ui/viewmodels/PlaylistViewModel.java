/*
 * Keeps playlist LiveData that the repository fills on the IO dispatcher. Writes go straight to
 * the database on the calling thread, and then the LiveData they affect are loaded again so every
 * observer sees the change. The playlist list and one LiveData per loaded playlist are cached in
 * fields. After a write, a playlist's songs are reloaded only if some screen has already asked for
 * them through getSongs.
 */
package app.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.album.data.SongDao;
import app.model2.Genre;
import app.model2.Song;
import app.scope.ScopeViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The user's playlists: listing them, their songs, creating them and adding or removing songs.
 * One instance serves every screen, so a write on one screen shows on the others.
 */
public class PlaylistViewModel extends ScopeViewModel {
    public final SongDao repository;
    public final MutableLiveData<List<Genre>> playlists = new MutableLiveData<>();
    /** The songs of each playlist loaded, by the playlist's id. */
    public final Map<Long, MutableLiveData<List<Song>>> songs = new HashMap<>();

    public PlaylistViewModel(SongDao repository) {
        super(Dispatchers.getMain());
        this.repository = repository;
    }

    /** Loads the playlists off the main thread; the same LiveData is returned on every call. */
    public LiveData<List<Genre>> getPlaylists() {
        launch(this, Dispatchers.getIO(), null, (scope, continuation) -> {
            playlists.postValue(repository.getAllPlaylists());
            return Unit.INSTANCE;
        }, 2, null);
        return playlists;
    }

    /** Deletes the playlist with its song entries and reloads the list; -1 when there was no such playlist. */
    public int deletePlaylist(long playlistId) {
        String[] args = new String[]{String.valueOf(playlistId)};
        android.database.sqlite.SQLiteDatabase db = repository.getWritableDatabase();
        // The song entries go first, then the playlist row; the return value counts only playlist
        // rows. For example, an id with no row deletes 0 and returns -1.
        db.delete(app.album.data.ItemStoreImpl.PLAYLIST_SONGS, "playlist_id = ?", args);
        int deleted = db.delete(app.album.data.ItemStoreImpl.PLAYLISTS, "id = ?", args);
        getPlaylists();
        return deleted > 0 ? deleted : -1;
    }

    /** Loads the playlist's songs off the main thread; the same LiveData for the same playlist. */
    public LiveData<List<Song>> getSongs(long playlistId) {
        // One LiveData per playlist id is kept, so observers of an earlier call also get the later
        // reloads; each call still starts a new load.
        MutableLiveData<List<Song>> playlistSongs = songs.computeIfAbsent(playlistId, id -> new MutableLiveData<>());
        launch(this, Dispatchers.getIO(), null, (scope, continuation) -> {
            playlistSongs.postValue(repository.getSongsOf(playlistId));
            return Unit.INSTANCE;
        }, 2, null);
        return playlistSongs;
    }

    /** Loads the playlists again, and the playlist's songs when a screen loaded them. */
    private void reload(long playlistId) {
        getPlaylists();
        // Playlists never asked for through getSongs are not loaded here.
        if (songs.containsKey(playlistId)) {
            getSongs(playlistId);
        }
    }

    /** The playlist last opened with getPlaylist. */
    public Genre currentPlaylist;

    public Genre getPlaylist(long playlistId) {
        currentPlaylist = repository.findPlaylist(playlistId);
        return currentPlaylist;
    }

    /** Takes the song out of this playlist only and reloads the playlist's songs. */
    public int removeFromPlaylist(long playlistId, long songId) {
        int removed = repository.getWritableDatabase().delete(app.album.data.ItemStoreImpl.PLAYLIST_SONGS,
                "playlist_id = ? AND song_id = ?", new String[]{String.valueOf(playlistId), String.valueOf(songId)});
        reload(playlistId);
        return removed;
    }

    public boolean playlistExists(String name) {
        return repository.exists(name);
    }

    /** Creates the playlist with the songs; its id, or -1 when the name is taken. */
    public long createPlaylist(String name, List<Song> songList) {
        long playlistId = repository.addSongsByName(name, songList);
        // The list is reloaded even when the name was taken and nothing was created.
        getPlaylists();
        return playlistId;
    }

    /** Adds the songs not yet in the playlist; how many were added. */
    public long insertSongs(long playlistId, List<Song> songList) {
        long added = repository.addSongsToPlaylist(playlistId, songList);
        // The playlist's songs are reloaded only when a screen loaded them before.
        reload(playlistId);
        return added;
    }

    public int removeSong(long songId) {
        return repository.removeSong(songId);
    }

    public int getPlaylistSize() {
        return repository.count();
    }
}
