/*
 * Loads playlist folders and songs from a PlaylistDao for the UI. getFolder queries on the
 * caller's thread, getFolders fetches once on Dispatchers.IO into a private LiveData, and
 * getSongsByFolder keeps the public songs LiveData filled.
 */
package app.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.album.data.PlaylistDao
import app.model2.Folder
import app.model2.Song
import app.scope.ScopeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FolderViewModel(private val repository: PlaylistDao) : ScopeViewModel(Dispatchers.Main) {

    val songs = MutableLiveData<List<Song>>()

    private val folders = MutableLiveData<List<Folder>>()
    fun getFolder(folderId: Long): Folder = repository.getFolder(folderId)

    fun getFolders(): LiveData<List<Folder>> {
        this.launch {
            folders.value =
                    withContext(Dispatchers.IO) {
                        repository.getFolders()
                    }
        }
        return folders
    }

    // Reloads the songs of the given folders every second until the scope is cancelled
    fun getSongsByFolder(mList: LongArray) {
        this.launch {
            var songs = withContext(Dispatchers.IO) { repository.getSongsByIds(mList) }

            while (true) {
                // The field is qualified because the local variable songs shadows it; the first
                // load is posted before the first one-second wait.
                this@FolderViewModel.songs.value = songs
                delay(1000)
                songs = withContext(Dispatchers.IO) { repository.getSongsByIds(mList) }
            }
        }
    }

}
