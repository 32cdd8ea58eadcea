/*
 * Exposes favorite albums and their songs to the UI through a FolderDao. The add, delete, lookup
 * and song-membership methods call the DAO directly on the caller's thread and return its result.
 * getFavorites and songListFavorite instead start a coroutine in this scope, run the query on
 * Dispatchers.IO and publish the rows into a LiveData held as a field.
 */
package app.ui.viewmodels

import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.album.data.FolderDao
import app.model2.Album
import app.model2.Song
import app.scope.ScopeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteViewModel(private val repository: FolderDao) : ScopeViewModel(Dispatchers.Main) {

    private val favorites = MutableLiveData<List<Album>>()

    fun deleteFavorite(favorite: Album): Int = repository.deleteFolders(longArrayOf(favorite.id))

    fun addToFavorite(favorite: Album): Int = repository.insertFolder(favorite)

    fun deleteFavorites(ids: LongArray): Int = repository.deleteFolders(ids)

    fun isFavorite(id: Long) = repository.isFavorite(id)

    fun getFavorite(id: Long): Album = repository.findFolder(id)

    /** Adds the songs not yet in the favorite; how many were added. */
    fun addSongs(favoriteId: Long, songs: List<Song>): Int = repository.addSongs(favoriteId, songs)

    fun removeSong(favoriteId: Long, songId: Long): Int = repository.removeSongs(favoriteId, longArrayOf(songId))

    fun removeSongs(favoriteId: Long, ids: LongArray): Int = repository.removeSongs(favoriteId, ids)

    fun getFavoriteSongs(favoriteId: Long): LiveData<List<Song>> = songListFavorite(favoriteId)

    fun getFavorites(): LiveData<List<Album>> {
        this.launch {
            // The value is set only after withContext returns to the scope's Main context, so the
            // LiveData is written on the main thread; the same instance is returned at once and
            // observers see the list later.
            favorites.value =
                    withContext(Dispatchers.IO) {
                        // A failing database query yields an empty list
                        try {
                            repository.getAllFolders()
                        } catch (e: SQLiteException) {
                            emptyList<Album>()
                        } catch (e: IllegalStateException) {
                            emptyList<Album>()
                        }
                    }
        }
        return favorites
    }



    /**
     * Every songListFavorite call shares this one LiveData, so a later call for another id
     * replaces what earlier observers see.
     */
    val songs = MutableLiveData<List<Song>>()
    fun songListFavorite(playlistId: Long): LiveData<List<Song>> {
        this.launch {
            songs.value = withContext(Dispatchers.IO){
                repository.getFolderSongs(playlistId)
            }
        }
        return songs
    }

}
