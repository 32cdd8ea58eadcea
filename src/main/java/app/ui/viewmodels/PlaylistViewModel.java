package app.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.album.data.SongDao;
import app.model2.Genre;
import app.model2.Song;
import app.scope.ScopeViewModel;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The user's playlists: listing them, their songs, creating them and adding or removing songs.
 */
public class PlaylistViewModel extends ScopeViewModel {
    public final SongDao repository;
    public final MutableLiveData<List<Genre>> playlists = new MutableLiveData<>();
    public final MutableLiveData<List<Song>> songs = new MutableLiveData<>();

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

    /** Loads the playlist's songs off the main thread. */
    public LiveData<List<Song>> getSongs(long playlistId) {
        launch(this, Dispatchers.getIO(), null, (scope, continuation) -> {
            songs.postValue(repository.getSongsOf(playlistId));
            return Unit.INSTANCE;
        }, 2, null);
        return songs;
    }

    public Genre getPlaylist(long playlistId) {
        return repository.findPlaylist(playlistId);
    }

    public boolean playlistExists(String name) {
        return repository.exists(name);
    }

    /** Creates the playlist with the songs; its id, or -1 when the name is taken. */
    public long createPlaylist(String name, List<Song> songList) {
        return repository.addSongsByName(name, songList);
    }

    /** Adds the songs not yet in the playlist; how many were added. */
    public long insertSongs(long playlistId, List<Song> songList) {
        return repository.addSongsToPlaylist(playlistId, songList);
    }

    public int removeSong(long songId) {
        return repository.removeSong(songId);
    }

    public int getPlaylistSize() {
        return repository.count();
    }
}
