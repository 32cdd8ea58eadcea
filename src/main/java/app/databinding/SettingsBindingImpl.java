/*
 * Fills a settings screen: two switches mirror a stored preference and the shuffle state of the
 * settings object, and a label shows the player's forward/rewind time in seconds. Setters mark bit
 * 2 (settings) or 4 (player), invalidateAll marks 8, and a new value of the observed
 * forwardRewindTime LiveData marks 1 through onFieldChange. executeBindings takes and clears the
 * bits under the lock. It starts the suspend loader when the player model is new or on a full
 * refresh, then writes only the views whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.media.ContextHelper;
import app.ui.viewmodels.ForwardRewindTimeSuspendKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.ui.viewmodels.PlaybackViewModel;
import app.scope.ScopeViewModel;

import com.brarelio.pdfreader.androidapp.R;

import common.util.ListUtils;

public class SettingsBindingImpl extends SettingsBinding {

    public static final SparseIntArray idMap = new SparseIntArray();
    public final ConstraintLayout playerLayout;
    public final TextView timeLabel;

    static {
        // Ids of views found by id, assigned slots 6 to 15; slots 0 to 5 are tagged views whose
        // tags the constructor clears.
        idMap.put(R.id.back, 6);
        idMap.put(R.id.activity_title, 7);
        idMap.put(R.id.scroll, 8);
        idMap.put(R.id.appearance, 9);
        idMap.put(R.id.theme, 10);
        idMap.put(R.id.now_playing, 11);
        idMap.put(R.id.animation_container, 12);
        idMap.put(R.id.extra_info_container, 13);
        idMap.put(R.id.extra_actions_container, 14);
        idMap.put(R.id.forward_rewind_time, 15);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 16 slots cover both the tagged views (0 to 5) and the views found by id (6 to 15).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, idMap));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in base-constructor order; one observed slot, index 0, holds
        // forwardRewindTime.
        super(bindingComponent, root, 1, (TextView) bindings[7], (LinearLayout) bindings[12], (TextView) bindings[9], (ImageButton) bindings[6], (SwitchCompat) bindings[4], (LinearLayout) bindings[14], (SwitchCompat) bindings[3], (LinearLayout) bindings[13], (LinearLayout) bindings[15], (TextView) bindings[11], (RelativeLayout) bindings[2], (ScrollView) bindings[8], (LinearLayout) bindings[10]);
        this.dirtyFlags = -1L;
        this.extraActionSwitch.setTag(null);
        this.shuffleSwitch.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerLayout = (ConstraintLayout) bindings[1];
        this.playerLayout.setTag(null);
        this.timeLabel = (TextView) bindings[5];
        this.timeLabel.setTag(null);
        this.optionsRow.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the -1 flags with 8, so the first executeBindings runs every branch and
        // launches the loader once.
        invalidateAll();
    }

    /**
     * Bit 8 lies inside masks 10, 13, 12 and 8, so a full refresh rereads the switches, relaunches
     * the loader and reapplies the layout flags.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setSettingsViewModel(ContextHelper SettingsViewModel) {
        this.settingsViewModel = SettingsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 11 is the id that setVariable dispatches to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPlayerViewModel(PlaybackViewModel PlayerViewModel) {
        this.playerViewModel = PlayerViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                LiveData PlayerViewModelForwardRewindTime = (LiveData) object;
                return onChangePlayerViewModelForwardRewindTime(fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, a new whole value of the LiveData, sets bit 1 and asks for a rebind.
     */
    public final boolean onChangePlayerViewModelForwardRewindTime(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter running during this pass leaves its
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContextHelper variable = this.settingsViewModel;
        PlaybackViewModel variable1 = this.playerViewModel;

        LiveData<Integer> PlayerViewModelForwardRewindTime = null;
        String timeLabelAndroidStringForwardRewindTimeInt0ToString = null;
        int timeLabelAndroidStringForwardRewindTimeInt0 = 0;
        boolean settingsViewModelEnableExtraAction = false;
        boolean settingsViewModelShuffle = false;
        // Mask 10 is a settings change or a full refresh; with no settings object, both switches
        // are set unchecked.
        if ((dirtyFlags & 10L) != 0 && variable != null) {
            // A missing extra_action_key preference reads as false.
            settingsViewModelEnableExtraAction = variable.preferences.getBoolean("extra_action_key", false);
            settingsViewModelShuffle = variable.isShuffleEnabled();
        }
        if ((dirtyFlags & 13L) != 0) {
            if (variable1 != null) {
                // (not when only the value changed, or the read would repeat for ever)
                if ((dirtyFlags & 12L) != 0) {
                    // Launches a coroutine on the player model that runs ForwardRewindTimeSuspend.
                    // A new time value sets only bit 1, which lies outside mask 12, so it rebinds
                    // the label without launching again.
                    ScopeViewModel.launch(variable1, null, null, (Function2<Object, Object, Object>) (scope, continuation) -> ForwardRewindTimeSuspendKt.ForwardRewindTimeSuspend(variable1, (Continuation<? super Unit>) continuation), 3, null);
                }
                // The LiveData is read even when no launch happened, so a value change still
                // updates the label.
                PlayerViewModelForwardRewindTime = variable1.forwardRewindTime;
            }

            // Keeps slot 0 on the current LiveData; a null player model drops the observation.
            updateLiveDataRegistration(0, PlayerViewModelForwardRewindTime);

            // the stored time is in milliseconds, the label shows seconds
            timeLabelAndroidStringForwardRewindTimeInt0 = ViewDataBinding.safeUnbox(PlayerViewModelForwardRewindTime != null ? PlayerViewModelForwardRewindTime.getValue() : null) / 1000;

            // The seconds value is passed as the format argument of the number_of_seconds plural
            // string.
            timeLabelAndroidStringForwardRewindTimeInt0ToString = timeLabel.getResources().getQuantityString(R.plurals.number_of_seconds, 0, Integer.valueOf(timeLabelAndroidStringForwardRewindTimeInt0));
        }

        if ((dirtyFlags & 10L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the switch only when the state
            // differs, so listeners do not fire for an unchanged value.
            CompoundButtonBindingAdapter.setChecked(this.extraActionSwitch, settingsViewModelEnableExtraAction);
            CompoundButtonBindingAdapter.setChecked(this.shuffleSwitch, settingsViewModelShuffle);
        }
        if ((dirtyFlags & 8L) != 0) {
            // Bit 8 comes only from invalidateAll, so these two flags are applied on a full
            // refresh alone.
            ListUtils.applyViewFlag(this.playerLayout, true);
            ListUtils.applyViewFlag(this.optionsRow, true);
        }
        if ((dirtyFlags & 13L) != 0) {
            // Mask 13 covers a new time value, a new player model or a full refresh; a
            // settings-only change leaves the label alone.
            TextViewBindingAdapter.setText(this.timeLabel, timeLabelAndroidStringForwardRewindTimeInt0ToString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 11 and 20 return false, so the caller can tell the variable belongs
        // elsewhere.
        if (variableId == 11) {
            setSettingsViewModel((ContextHelper) variable);
        } else if (variableId == 20) {
            setPlayerViewModel((PlaybackViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
