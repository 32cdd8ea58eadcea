/*
 * Decides on the IO dispatcher whether the system navigation bar is shown, then publishes that
 * answer to navBarShown.
 */
package app.ui.viewmodels

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongDetailNavBarCheck(
    private val viewModel: SongDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val shown = withContext(Dispatchers.IO) {
            val res = viewModel.appContext.resources
            var result = true
            if (!Build.FINGERPRINT.contains("generic")) {
                val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
                // getIdentifier returns 0 when the resource is absent, so a missing flag gives
                // false, while a fingerprint containing "generic" skips the lookup and keeps true.
                result = id > 0 && res.getBoolean(id)
            }
            result
        }
        viewModel.navBarShown.setValue(shown)
    }
}
