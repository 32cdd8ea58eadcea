/*
 * Runs an artist search on the IO dispatcher, replaces only the artists in the shared summary,
 * then reposts it.
 */
package app.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchArtistSuspend(viewModel: SearchViewModel, query: String) {
    val result = withContext(Dispatchers.IO) {
        viewModel.artistRepository.findByQuery(query, 10).toList()
    }
    viewModel.summary.artists = result
    viewModel.results.postValue(viewModel.summary)
}
