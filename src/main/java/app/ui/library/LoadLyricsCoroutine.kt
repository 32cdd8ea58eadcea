/*
 * Fills the fragment's lyrics view with lyrics found for an episode, or a fallback message when
 * the lookup returns null.
 */
package app.ui.library

import app.media.lyrics.LyricsProvider
import app.model2.Podcast
import com.brarelio.pdfreader.androidapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun LyricFragment.loadLyrics(audio: Podcast) {
    // The lookup runs on the IO dispatcher, and setText runs only after withContext returns to the
    // caller's context.
    binding.lyrics.setText(withContext(Dispatchers.IO) {
        LyricsProvider.find(viewModel, audio, true) ?: getString(R.string.no_lyrics)
    })
}

/** Starts loading the song's lyrics in the fragment's scope. */
internal fun LyricFragment.launchLoadLyrics(audio: Podcast) = launch { loadLyrics(audio) }
