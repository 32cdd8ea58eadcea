/*
 * Runs a song, album and artist search for the text in one coroutine on the main dispatcher. The
 * three searches run one after another, each filling the shared summary and posting to results.
 * search returns results at once, before any part has arrived.
 */
package app.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.album.data.AlbumDao
import app.album.data.ItemStore
import app.album.data.TrackDao
import app.model2.SummaryData
import app.scope.ScopeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Searches songs, albums and artists by text; each search posts the shared summary as its parts
 * arrive.
 */
open class SearchViewModel(
    @JvmField val repository: TrackDao,
    @JvmField val albumRepository: ItemStore,
    @JvmField val artistRepository: AlbumDao
) : ScopeViewModel(Dispatchers.Main) {

    @JvmField
    val summary = SummaryData(null, null, null, 7)

    @JvmField
    val results = MutableLiveData<SummaryData>()

    fun search(query: String): LiveData<SummaryData> {
        // Each call starts a new coroutine; earlier ones are not cancelled here.
        this.launch {
            SearchSongsSuspend(this@SearchViewModel, query)
            SearchAlbumsSuspend(this@SearchViewModel, query)
            SearchArtistSuspend(this@SearchViewModel, query)
        }
        return results
    }

    fun getSearchResults(): LiveData<SummaryData> = results
}
