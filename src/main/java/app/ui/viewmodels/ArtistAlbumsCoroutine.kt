package app.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistAlbumsCoroutine(
    private val artistViewModel: ArtistViewModel,
    private val artistId: Long
) {
    suspend fun run() {
        val albums = withContext(Dispatchers.IO) {
            artistViewModel.repository.getById(artistId)
        }
        // Resumes on the caller's dispatcher after withContext; setting value needs the main
        // thread, so run must be called from Main.
        artistViewModel.albums.value = albums
    }

}
