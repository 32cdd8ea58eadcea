/*
 * Loads the tracks in the view model's current sortOrder on the IO dispatcher and publishes them
 * to its songs holder.
 */
package app.ui.viewmodels

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongUpdateTask(private val viewModel: SongViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use: the coroutine body plus an unused completion. */
    constructor(viewModel: SongViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val songs = withContext(Dispatchers.IO) {
            viewModel.songsRepository.getSortedTracks(viewModel.sortOrder)
        }
        // An empty result is dropped, so songs keeps its previous list instead of being cleared to
        // nothing.
        if (songs.isNotEmpty()) {
            viewModel.songs.setValue(songs)
        }
    }
}
