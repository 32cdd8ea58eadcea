/*
 * Wraps the load of all artists as a suspend function object. invoke ignores its scope and calls
 * run, which reads from the view model's repository on the IO dispatcher and then, back in the
 * caller's context, sets the view model's artists.
 */
package app.ui.viewmodels

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtistUpdateCoroutine(
    private val artistViewModel: ArtistViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use: the coroutine body plus an unused completion. */
    constructor(artistViewModel: ArtistViewModel, completion: Continuation<*>?) : this(artistViewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val artists = withContext(Dispatchers.IO) {
            artistViewModel.artistRepository.getAll()
        }
        artistViewModel.artists.value = artists
    }

}
