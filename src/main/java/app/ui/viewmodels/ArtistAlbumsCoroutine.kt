/*
 * Wraps the load of one artist's albums as a suspend function object, so it can be launched like a
 * coroutine lambda. invoke ignores its scope and calls run, which reads on the IO dispatcher and
 * then stores the list in the view model's albums.
 */
package app.ui.viewmodels

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistAlbumsCoroutine(
    private val artistViewModel: ArtistViewModel,
    private val artistId: Long
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use: the coroutine body plus an unused completion. */
    constructor(artistViewModel: ArtistViewModel, artistId: Long, completion: Continuation<*>?) : this(artistViewModel, artistId)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val albums = withContext(Dispatchers.IO) {
            artistViewModel.artistRepository.findByParent(artistId)
        }
        artistViewModel.albums.value = albums
    }

}
