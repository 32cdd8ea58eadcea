/*
 * Base for a settings screen binding. It holds the title, back button and scroll view, the
 * appearance, theme, animation, extra-info, extra-actions and forward-rewind rows, and the two
 * switches, and it declares two bound variables. SettingsBindingImpl supplies the views from its
 * binding slots and implements the setters. Its rebind reads the settings object and the playback
 * model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.media.ContextHelper;
import app.ui.viewmodels.PlaybackViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

    public final TextView activityTitle;
    public final LinearLayout animationContainer;
    public final TextView appearanceLabel;
    public final ImageButton backButton;
    public final SwitchCompat extraActionSwitch;
    public final LinearLayout extraActionsContainer;
    public final SwitchCompat shuffleSwitch;
    public final LinearLayout extraInfoContainer;
    public final LinearLayout forwardRewindContainer;
    public final TextView nowPlayingText;
    public final RelativeLayout optionsRow;
    public final ScrollView scrollView;
    public final LinearLayout themeContainer;

    /**
     * Typed ContextHelper despite its name; SettingsBindingImpl reads its preferences and shuffle
     * state for the two switches.
     */
    public ContextHelper settingsViewModel;

    /**
     * Source of the forwardRewindTime LiveData that SettingsBindingImpl shows in its time label.
     */
    public PlaybackViewModel playerViewModel;

    /**
     * The parameter order must match the slot casts in SettingsBindingImpl's constructor; swapping
     * two views of the same type would still compile but bind the wrong view.
     */
    public SettingsBinding(Object bindingComponent, View root, int localFieldCount, TextView activityTitle, LinearLayout animationContainer, TextView appearanceLabel, ImageButton backButton, SwitchCompat extraActionSwitch, LinearLayout extraActionsContainer, SwitchCompat shuffleSwitch, LinearLayout extraInfoContainer, LinearLayout forwardRewindContainer, TextView nowPlayingText, RelativeLayout optionsRow, ScrollView scrollView, LinearLayout themeContainer) {
        super(bindingComponent, root, localFieldCount);
        this.activityTitle = activityTitle;
        this.animationContainer = animationContainer;
        this.appearanceLabel = appearanceLabel;
        this.backButton = backButton;
        this.extraActionSwitch = extraActionSwitch;
        this.extraActionsContainer = extraActionsContainer;
        this.shuffleSwitch = shuffleSwitch;
        this.extraInfoContainer = extraInfoContainer;
        this.forwardRewindContainer = forwardRewindContainer;
        this.nowPlayingText = nowPlayingText;
        this.optionsRow = optionsRow;
        this.scrollView = scrollView;
        this.themeContainer = themeContainer;
    }

    public abstract void setSettingsViewModel(ContextHelper SettingsViewModel);

    public abstract void setPlayerViewModel(PlaybackViewModel PlayerViewModel);
}
