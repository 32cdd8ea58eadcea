/*
 * Loads the extra-action preference on the IO dispatcher and posts it to the view model, false
 * when unset.
 */
package app.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExtraActionsSuspend(settingsViewModel: SettingsViewModel) {

    var showAction = withContext(Dispatchers.IO) {
        settingsViewModel.settingsRepository.preferences.getBoolean("extra_action_key", false)
    }

    settingsViewModel.extraActions.postValue(showAction)

}
