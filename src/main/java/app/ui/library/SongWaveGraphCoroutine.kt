/*
 * Reads the raw bytes of a song off the main thread and hands them to the view model, offering a
 * retry when nothing could be read. A song with ID -7173 is read from a path saved in shared
 * preferences, and all other songs are read from their media store URI.
 */
package app.ui.library

import android.net.Uri
import android.view.View
import app.db.ViewUtils
import app.media.MediaStoreUris
import app.media.TrackFileReader
import app.model2.Song
import com.google.android.material.snackbar.Snackbar
import com.brarelio.pdfreader.androidapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun SongDetailFragment.calculateSongWaveGraph(song: Song) {
    launch {
        val bytesRead = withContext(Dispatchers.IO) {
            // Throws if the fragment is detached by the time the IO block runs.
            val context = context!!
            val primaryMethodBytes: ByteArray? = if (song.id == -7173L) {
                // Song opened from a file path handed over by an intent
                val intentPathUri = library.sharedPreferences.getString("intent_path_key", null)
                // A missing preference becomes an empty path rather than null.
                TrackFileReader.INSTANCE.readBytesFromPath(context, intentPathUri ?: "", 3)
            } else {
                val audioUri: Uri = MediaStoreUris.getSongUri(song.id)
                TrackFileReader.INSTANCE.readBytesFromUri(context, audioUri, false)
            }
            // A null read becomes an empty array, so the code below only has to check for
            // emptiness.
            primaryMethodBytes ?: ByteArray(0)
        }

        // Called even with an empty array, so the view model also sees failed reads.
        detailViewModel.setArtwork(bytesRead)

        if (bytesRead.isEmpty()) {
            // Retry calls this function again with the same song, which launches a fresh coroutine
            // and a new read.
            ViewUtils.showSnackbar(
                view,
                "com.brarelio.pdfreader.androidapp.CUSTOM",
                getString(R.string.raw_error),
                duration = Snackbar.LENGTH_LONG,
                icBtn = getString(R.string.retry),
                listener = View.OnClickListener { calculateSongWaveGraph(song) }
            )
        }
    }
}
