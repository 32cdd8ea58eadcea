/*
 * Fetches the forward/rewind time from the settings repository on the IO dispatcher and posts it
 * for observers.
 */
package app.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ForwardRewindTimeSuspend(settingsViewModel: SettingsViewModel) {

    var time = withContext(Dispatchers.IO) {
        settingsViewModel.settingsRepository.getForwardRewindTime()
    }

    settingsViewModel.forwardRewindTime.postValue(time)


}
