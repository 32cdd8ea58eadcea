/*
 * Looks songs up through the TrackDao, keeps a MediaStore sort order and a selection LiveData, and
 * deletes songs from the device. sortSongs and deleteSongs call getSongs to reload the list.
 */
package app.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.album.data.TrackDao;
import app.model2.Song;
import app.scope.ScopeViewModel;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

/**
 * The song list a screen selects from: looking songs up, the sort order of the list and deleting
 * songs from the device. SongViewModel adds the list itself.
 */
public class SelectionViewModel extends ScopeViewModel {
    public final TrackDao repository;
    /** A MediaStore sort order, e.g. "title" or "date_added DESC". */
    public String sortOrder = "title";
    /** The songs picked on a selection screen; empty, never null. */
    public final MutableLiveData<List<Song>> selectedList = new MutableLiveData<>(new java.util.ArrayList<>());

    public SelectionViewModel(TrackDao repository) {
        super(Dispatchers.getMain());
        this.repository = repository;
    }

    /** The song with this id, or an empty Song. */
    public Song getSong(long id) {
        return repository.findTrack(id);
    }

    /** The songs in the current sort order; SongViewModel loads them. */
    public LiveData<List<Song>> getSongs() {
        // In this class each call returns a new LiveData with no value, and sortSongs and
        // deleteSongs ignore what it returns; a reload happens only where a subclass replaces this
        // method.
        return new MutableLiveData<>();
    }

    /** Sorts the list by the MediaStore order given and loads it again. */
    public void sortSongs(String sortOrder) {
        this.sortOrder = sortOrder;
        getSongs();
    }

    public void setSelectedList(List<Song> songs) {
        // setValue, so it must be called on the main thread.
        selectedList.setValue(songs);
    }

    /** Deletes the songs from the device, loads the list again and returns how many went. */
    public int deleteSongs(long[] ids) {
        // The songs are deleted before the reload, so a reloaded list no longer holds them.
        int deleted = repository.deleteTracks(ids);
        getSongs();
        return deleted;
    }
}
