/*
 * Runs an album search on the IO dispatcher, stores the list in the shared summary and posts that
 * summary.
 */
package app.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchAlbumsSuspend(viewModel: SearchViewModel, query: String) {
    val result = withContext(Dispatchers.IO) {
        viewModel.albumRepository.search(query, 10).toList()
    }
    viewModel.summary.albums = result
    viewModel.results.postValue(viewModel.summary)
}
