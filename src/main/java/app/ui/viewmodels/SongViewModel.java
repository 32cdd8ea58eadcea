/*
 * SelectionViewModel subclass over a TrackDao that exposes the song list and the current selection
 * as LiveData. Both start as empty lists rather than unset.
 */
package app.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.album.data.TrackDao;
import app.model2.Song;
import app.scope.ScopeViewModel;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class SongViewModel extends SelectionViewModel {
    public final TrackDao songsRepository;
    public final MutableLiveData<List<Song>> songs;
    public final MutableLiveData<List<Song>> selectedSongs;

    public final LiveData<List<Song>> getSongs() {
        // Each call launches SongUpdateTask and returns the same LiveData right away, so the
        // refreshed list arrives later through observers.
        launch$default(this, null, null, new SongUpdateTask(this, null), 3, null);
        return songs;
    }

    public final Song getSongById(long id) {
        // Calls the repository directly on the caller's thread, without a coroutine.
        return this.songsRepository.findTrack(id);
    }

    public final void setSelectedSongs(List<Song> song) {
        Intrinsics.checkParameterIsNotNull(song, "song");
        // postValue lets this be called from any thread; the list is delivered to observers on the
        // main thread later.
        this.selectedSongs.postValue(song);
    }

    public SongViewModel(TrackDao songsRepository) {
        super(songsRepository);
        Intrinsics.checkParameterIsNotNull(songsRepository, "songsRepository");
        this.songsRepository = songsRepository;
        MutableLiveData<List<Song>> songsLiveData = new MutableLiveData<>();
        songsLiveData.setValue(new ArrayList());
        this.songs = songsLiveData;
        MutableLiveData<List<Song>> selectionLiveData = new MutableLiveData<>();
        selectionLiveData.setValue(new ArrayList());
        this.selectedSongs = selectionLiveData;
    }
}
