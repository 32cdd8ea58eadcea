package app.ui.viewmodels

import kotlinx.coroutines.delay

class SongDetailBindTimeLoop(
    private val viewModel: SongDetailViewModel
) {
    // Polls the playback position every 100 ms until the state becomes "state_canceled".
    suspend fun run() {
        delay(100)
        while (true) {
            // The exit check sits inside this branch, so while no controller exists the loop never
            // returns, even after cancellation.
            if (viewModel.mediaSession.getController() != null) {
                val controller = viewModel.mediaSession.getController()
                // playbackState must be non-null once a controller exists, or the !! throws and
                // ends the loop.
                val position = controller?.playbackState!!.position
                if (viewModel.state == "state_bound") {
                    viewModel.updatePosition(position.toInt())
                }
                if (viewModel.state == "state_canceled") return
            }
            delay(100)
        }
    }
}
