/*
 * Binds the settings screen to the ContextHelper from contextHelper and to PlaybackViewModel from
 * Koin. Switches and row taps go to the toggle listener classes, each given an index. The theme
 * and jump rows open list dialogs, and the picked index is looked up in THEMES or JUMPS. Only a
 * change of theme restarts the app; the other choices go straight to the view model.
 */
package com.brarelio.pdfreader.androidapp.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.activities.base.BaseActivity;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.databinding.SettingsBinding;
import app.media.ContextHelper;
import app.ui.viewmodels.PlaybackViewModel;
import kotlin.jvm.internal.Reflection;

/**
 * The music player's settings (layout activity_settings): theme, extra actions and extra info on
 * the now-playing screen, and the forward/rewind jump. A new theme restarts the app.
 */
public class SettingsActivity extends BaseActivity {
    /** Theme names as BaseActivity reads them, in the order of the theme dialog. */
    public static final String[] THEMES = {"auto_theme", "light_theme", "dark_theme", "black_theme"};
    /** Forward/rewind jumps offered, in ms. */
    public static final int[] JUMPS = {5000, 10000, 15000, 30000};

    public SettingsBinding binding;
    public PlaybackViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = (PlaybackViewModel) ComponentCallbackExtKt.getKoin(this).getRootScope()
                .get(Reflection.getOrCreateKotlinClass(PlaybackViewModel.class), null, null);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        this.binding.setLifecycleOwner(this);
        this.binding.setSettingsViewModel(getSettings());
        this.binding.setPlayerViewModel(this.viewModel);
        // Both switches share SettingsToggleListener with this activity; the index 0 or 1 is what
        // tells them apart.
        this.binding.extraActionSwitch.setOnCheckedChangeListener(new SettingsToggleListener(0, this));
        this.binding.shuffleSwitch.setOnCheckedChangeListener(new SettingsToggleListener(1, this));
        // The two rows share ExtraToggleListener; it is given the binding rather than the
        // activity, with 0 or 1 to tell the rows apart.
        this.binding.extraActionsContainer.setOnClickListener(new ExtraToggleListener(0, this.binding));
        this.binding.extraInfoContainer.setOnClickListener(new ExtraToggleListener(1, this.binding));
        this.binding.backButton.setOnClickListener(this::back);
        this.binding.themeContainer.setOnClickListener(view -> showThemeDialog());
        this.binding.forwardRewindContainer.setOnClickListener(view -> showJumpDialog());
    }

    public ContextHelper getSettings() {
        // Casts contextHelper.getValue() to ContextHelper on every call; nothing is cached here.
        return (ContextHelper) this.contextHelper.getValue();
    }

    public PlaybackViewModel getViewModel() {
        return this.viewModel;
    }

    public static void onExtraActionsChanged(SettingsActivity activity, boolean checked) {
        // Static, so anything holding the activity can forward a toggle; each method writes
        // straight to PlaybackViewModel.
        activity.getViewModel().updateExtraActions(checked);
    }

    public static void onExtraInfoChanged(SettingsActivity activity, boolean checked) {
        activity.getViewModel().updateExtraInfo(checked);
    }

    /** Stores the picked theme; a theme other than the current one restarts the app to apply it. */
    public void selectTheme(String themeName) {
        // Picking the current theme again does nothing, so there is no needless restart.
        if (!themeName.equals(getSettings().getThemeName())) {
            // The name is stored before restartApp, so the restarted app reads the new one.
            getSettings().setThemeName(themeName);
            restartApp();
        }
    }

    public void showThemeDialog() {
        // The labels must stay in the same order as THEMES, since the dialog's index picks from
        // both.
        String[] names = {getString(R.string.theme_auto), getString(R.string.theme_light),
                getString(R.string.theme_dark), getString(R.string.theme_black)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_theme)
                .setItems(names, (dialog, which) -> selectTheme(THEMES[which]))
                .show();
    }

    public void showJumpDialog() {
        String[] labels = new String[JUMPS.length];
        for (int i = 0; i < JUMPS.length; i++) {
            // Dividing the ms by 1000 gives whole seconds, used both to choose the plural form and
            // as the number shown: 15000 becomes 15.
            labels[i] = getResources().getQuantityString(R.plurals.number_of_seconds, JUMPS[i] / 1000, JUMPS[i] / 1000);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.forward_rewind_time)
                .setItems(labels, (dialog, which) -> this.viewModel.updateForwardRewindTime(JUMPS[which]))
                .show();
    }
}
