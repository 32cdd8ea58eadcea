package app.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistUpdateCoroutine(
    private val artistViewModel: ArtistViewModel,
) {
    suspend fun run() {
        val artists = withContext(Dispatchers.IO) {
            artistViewModel.repository.getAll()
        }
        // Same as the album load: the value assignment must happen on the main thread.
        artistViewModel.artists.value = artists
    }

}
