/*
 * Holds three settings as LiveData. loadSettings fills them from ContextHelper with three loads
 * run in order in one coroutine on the main dispatcher. Each update writes the setting first, then
 * posts the new value.
 */
package app.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import app.media.ContextHelper
import app.scope.ScopeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The settings screen's values, read from and saved to the ContextHelper settings.
 */
open class SettingsViewModel(@JvmField val settingsRepository: ContextHelper) : ScopeViewModel(Dispatchers.Main) {

    @JvmField
    val extraActions = MutableLiveData<Boolean>()

    @JvmField
    val extraInfo = MutableLiveData<Boolean>()

    /** Forward and rewind jump, in ms. */
    @JvmField
    val forwardRewindTime = MutableLiveData<Int>()

    /** Loads every value from the settings; observers get them when the loads finish. */
    fun loadSettings() {
        this.launch {
            // Run in order in one coroutine, so a later value is not read before the earlier ones
            // finish.
            ExtraActionsSuspend(this@SettingsViewModel)
            ExtraInfoSuspend(this@SettingsViewModel)
            ForwardRewindTimeSuspend(this@SettingsViewModel)
        }
    }

    fun updateExtraActions(enabled: Boolean) {
        // The setting is saved before the post, so a load right after reads the new value;
        // postValue delivers it on a later main-thread pass.
        settingsRepository.setExtraActionsEnabled(enabled)
        extraActions.postValue(enabled)
    }

    fun updateExtraInfo(enabled: Boolean) {
        settingsRepository.setExtraInfoEnabled(enabled)
        extraInfo.postValue(enabled)
    }

    fun updateForwardRewindTime(timeMs: Int) {
        settingsRepository.setForwardRewindTime(timeMs)
        forwardRewindTime.postValue(timeMs)
    }
}
