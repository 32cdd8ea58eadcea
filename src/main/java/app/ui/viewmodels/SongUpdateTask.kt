package app.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongUpdateTask(private val viewModel: SongViewModel) {
    suspend fun run() {
        val songs = withContext(Dispatchers.IO) {
            viewModel.repository.getSongs()
        }
        // An empty result keeps the previously published list instead of clearing it.
        if (songs.isNotEmpty()) {
            viewModel.songs.setValue(songs)
        }
    }
}
