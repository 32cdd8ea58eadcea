/*
 * Searches tracks on the IO dispatcher; the reposted summary keeps earlier album and artist
 * results, so observers see all three.
 */
package app.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchSongsSuspend(viewModel: SearchViewModel, query: String) {
    val result = withContext(Dispatchers.IO) {
        viewModel.repository.searchTracks(query, 10).toList()
    }
    viewModel.summary.songs = result
    viewModel.results.postValue(viewModel.summary)

}
