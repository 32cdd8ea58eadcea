/*
 * Looks up on the IO dispatcher whether this song is a favorite, then publishes the answer to the
 * view model's isFavorite holder.
 */
package app.ui.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongDetailFavCheck(
    private val viewModel: SongDetailViewModel,
    private val songId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val fav = withContext(Dispatchers.IO) {
            viewModel.favoritesRepository.isFavorite(songId)
        }
        // setValue runs only after withContext returns, back on the caller's dispatcher.
        viewModel.isFavorite.setValue(fav)
    }
}
