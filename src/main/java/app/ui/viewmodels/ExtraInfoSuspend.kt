/*
 * Asks the repository on the IO dispatcher whether extra info is enabled, then posts the answer.
 */
package app.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExtraInfoSuspend(settingsViewModel: SettingsViewModel) {
    val isEnabled = withContext(Dispatchers.IO) {
        settingsViewModel.settingsRepository.isExtraInfoEnabled()
    }

    settingsViewModel.extraInfo.postValue(isEnabled)
}
