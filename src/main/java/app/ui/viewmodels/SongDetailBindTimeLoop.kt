package app.ui.viewmodels

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SongDetailBindTimeLoop(
    private val viewModel: SongDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use: the coroutine body plus an unused completion. */
    constructor(viewModel: SongDetailViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    // Polls the playback position every 100 ms until the state becomes "state_canceled".
    suspend fun run() {
        delay(100)
        while (true) {
            // The exit check sits inside this branch, so while no controller exists the loop never
            // returns, even after cancellation.
            if (viewModel.mediaPlaybackConnection.mediaController != null) {
                val controller = viewModel.mediaPlaybackConnection.mediaController
                // playbackState may still be null right after a controller connects; the position
                // update is skipped until a state is published.
                val position = controller?.playbackState?.position
                if (viewModel.bindState == "state_bound" && position != null) {
                    viewModel.setPosition(position.toInt())
                }
                if (viewModel.bindState == "state_canceled") return
            }
            delay(100)
        }
    }
}
