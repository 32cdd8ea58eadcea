/*
 * Reads albums and an album's songs from the item store on the IO dispatcher, then publishes them
 * through LiveData that callers observe. Each loader returns at once, and the list arrives when
 * the read ends.
 */
package app.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.album.data.ItemStore
import app.model2.Song
import app.model2.Track
import app.scope.ScopeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumViewModel(private val repository: ItemStore) : ScopeViewModel(Dispatchers.Main) {
       private val albums = MutableLiveData<List<Track>>()
        private val songs = MutableLiveData<List<Song>>()

        /**
         * Every call starts a fresh read but returns the same LiveData, which keeps its previous
         * list until that read completes.
         */
        fun update(): LiveData<List<Track>> {
            this.launch {
                val albums = withContext(Dispatchers.IO) {
                    repository.getAll()
                }
                // The qualified name is needed because the local albums shadows the field.
                this@AlbumViewModel.albums.value = albums
            }
            return albums
        }

        /** The albums last loaded by update(), without loading again. */
        fun getAlbums(): LiveData<List<Track>> = albums

        /** The album with this id, read from the store at once. */
        fun getAlbum(albumId: Long): Track = repository.getById(albumId)

        /**
         * Songs for every album id share one LiveData, so overlapping calls overwrite each other
         * and the last read to finish wins.
         */
        fun getSongsByAlbum(albumId: Long): LiveData<List<Song>> {
            this.launch {
                val list = withContext(Dispatchers.IO) {
                    repository.getChildren(albumId)
                }
                songs.value = list
            }
            return songs
      }

}
