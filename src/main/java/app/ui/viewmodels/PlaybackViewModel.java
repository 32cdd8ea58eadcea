/*
 * SettingsViewModel subclass that keeps its ContextHelper and adds three LiveData holders for
 * shuffle, repeat and a sleep-timer integer. All three start with no value, so observers get
 * nothing until something sets them.
 */
package app.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import app.media.ContextHelper;
import app.scope.ScopeViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class PlaybackViewModel extends SettingsViewModel {
    public final ContextHelper settingsUtility;
    public final MutableLiveData<Boolean> shuffleEnabled;
    public final MutableLiveData<Boolean> repeatEnabled;
    public final MutableLiveData<Integer> sleepTimer;

    public PlaybackViewModel(ContextHelper settingsUtility) {
        super(settingsUtility);
        Intrinsics.checkParameterIsNotNull(settingsUtility, "settingsUtility");
        this.settingsUtility = settingsUtility;
        this.shuffleEnabled = new MutableLiveData<>();
        this.repeatEnabled = new MutableLiveData<>();
        this.sleepTimer = new MutableLiveData<>();
    }
}
