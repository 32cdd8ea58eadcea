/*
 * Applies the user's saved theme and builds a shared overflow popup menu for every activity that
 * extends this class. In onResume it restarts the app when the stored theme name no longer matches
 * the one applied at creation. The theme name comes from a ContextHelper that is resolved lazily
 * through the dependency container. The popup's colors are read from theme attributes, so onCreate
 * must set the theme before it builds the menu. The menu's click listener opens the system
 * equalizer or SettingsActivity by item position, and back presses wait for an interstitial ad
 * callback before they close the menu or navigate back.
 */
package com.brarelio.pdfreader.androidapp.ui.activities.base;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.activities.SettingsActivity;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import app.di.ViewIds;
import app.db.ViewUtils;
import app.media.ContextHelper;
import app.ui.library.SongDetailFragment;
import app.util.AdManager;
import common.util.ListUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public class BaseActivity extends RequestPermissionActivity {
    /**
     * Created on first use; maps a view id to the View found for it, and entries are never
     * removed.
     */
    public HashMap _$_findViewCache;
    public PowerMenu powerMenu;

    /**
     * Theme name read in onCreate; onResume compares the current preference with it to decide
     * whether to restart.
     */
    public String currentTheme;

    /**
     * The ContextHelper is resolved on the first getValue call and reused for the rest of the
     * activity's life.
     */
    public final Lazy contextHelper = LazyKt.lazy(new ThemePreferenceProvider(this, null, null));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is read before setTheme and before the menu is built, because the menu colors
        // come from the attributes of the applied theme.
        this.currentTheme = ((ContextHelper) this.contextHelper.getValue()).getThemeName();
        String str = this.currentTheme;
        // The hash comparison only narrows the match and equals confirms it. Any name that fails
        // either check falls back to AppTheme_Auto: "black_theme" selects AppTheme_Black, while
        // "blue_theme" gets AppTheme_Auto.
        int iHashCode = str.hashCode();
        if (iHashCode != -1580279872) {
            if (iHashCode != 762654089) {
                if (iHashCode == 2124440928 && str.equals("light_theme")) {
                    setTheme(R.style.AppTheme_Light);
                } else {
                    setTheme(R.style.AppTheme_Auto);
                }
            } else if (str.equals("black_theme")) {
                setTheme(R.style.AppTheme_Black);
            } else {
                setTheme(R.style.AppTheme_Auto);
            }
        } else if (str.equals("dark_theme")) {
            setTheme(R.style.AppTheme_Dark);
        } else {
            setTheme(R.style.AppTheme_Auto);
        }
        // Items are added in this order so that position 0 is the equalizer and position 1 is
        // settings, matching the indexes checked in onMenuItemClickListener.
        PowerMenu.Builder builder = new PowerMenu.Builder(this);
        String string = getString(R.string.equalizer);
        builder.addItem(new PowerMenuItem(string, false));
        String string2 = getString(R.string.settings);
        builder.addItem(new PowerMenuItem(string2, false));
        builder.setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT);
        builder.setMenuRadius(getResources().getDimension(R.dimen.popupMenuRadius));
        builder.setMenuShadow(10.0f);
        builder.setShowBackground(false);
        // These colors are resolved from attributes of the theme set above, so the popup follows
        // the chosen style.
        builder.setTextColor(ListUtils.getAttrColor(this, R.attr.titleTextColor));
        builder.setTextGravity(8388611);
        builder.setTextSize(16);
        builder.setTextTypeface(Typeface.createFromAsset(getAssets(), "fonts/ic_font_01.ttf"));
        builder.setSelectedTextColor(ListUtils.getAttrColor(this, R.attr.colorAccent));
        builder.setMenuColor(ListUtils.getAttrColor(this, R.attr.colorPrimarySecondary2));
        builder.setSelectedMenuColor(ListUtils.getAttrColor(this, R.attr.colorPrimarySecondary));
        // The listener field is already set here, because field initializers run when the object
        // is constructed, long before onCreate.
        builder.setOnMenuItemClickListener(this.onMenuItemClickListener);
        this.powerMenu = builder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restart when the theme was changed elsewhere, so the new theme is applied
        String themeName = ((ContextHelper) this.contextHelper.getValue()).getThemeName();
        if (!Intrinsics.areEqual(themeName, this.currentTheme)) {
            restartApp();
        }
    }

    /**
     * Routes clicks by position. Positions other than 0 and 1 open nothing, but the menu is
     * dismissed in every case.
     */
    public final OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            if (position != 0) {
                if (position == 1) {
                    Intent intent = new Intent(BaseActivity.this, SettingsActivity.class);
                    BaseActivity.this.startActivity(intent);
                }
            } else {
                // Opens the system equalizer when one is available
                Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
                // resolveActivity returns null when no installed app handles the audio effect
                // action, so the intent is started only when something can receive it.
                if (intent.resolveActivity(BaseActivity.this.getPackageManager()) != null) {
                    BaseActivity.this.startActivityForResult(intent, 2);
                } else {
                    // The snackbar is anchored on the main container, looked up through the view
                    // cache.
                    ConstraintLayout layout = (ConstraintLayout) BaseActivity.this._$_findCachedViewById(ViewIds.main_container);
                    String string = BaseActivity.this.getString(R.string.no_eq);
                    ViewUtils.showSnackbar(layout, "com.brarelio.pdfreader.androidapp.DEFAULT", string, -1);
                }
            }
            // powerMenu is assigned in onCreate before the menu can be shown, so it is non-null by
            // the time an item is clicked.
            AbstractPowerMenu menu = BaseActivity.this.powerMenu;
            menu.dismiss();
        }
    };

    /**
     * Checks the cache first and otherwise calls findViewById, storing the result. A null result
     * is stored too, but the next call treats that null as a miss and looks the id up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void back(View view) {
        onBackPressed();
    }

    public void restartApp() {
        // Without a launch intent nothing happens, and this activity keeps its old theme.
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntentForPackage != null) {
            // Starts the launcher activity again and finishes this one, so the screens are
            // recreated with the new theme.
            launchIntentForPackage.setFlags(268468224);
            startActivity(launchIntentForPackage);
            finish();
        }
    }

    /**
     * Anchors the popup below the given view. Before onCreate builds the menu, the call does
     * nothing.
     */
    public final void menu(View view) {
        AbstractPowerMenu abstractPowerMenu = this.powerMenu;
        if (abstractPowerMenu != null) {
            abstractPowerMenu.showAsDropDown(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling waits until AdManager calls onClosed, so neither the menu dismissal nor
        // the back navigation runs before that callback.
        AdManager.showInterstitial(this, new AdManager.AdClosedCallback() {
            @Override
            public final void onClosed() {
                // An open menu is closed first; otherwise the default back navigation runs
                BaseActivity baseActivity = BaseActivity.this;
                AbstractPowerMenu abstractPowerMenu = baseActivity.powerMenu;
                if (abstractPowerMenu == null || !abstractPowerMenu.isShowing()) {
                    baseActivity.getOnBackPressedDispatcher().onBackPressed();
                } else {
                    AbstractPowerMenu abstractPowerMenu2 = baseActivity.powerMenu;
                    abstractPowerMenu2.dismiss();
                }
            }
        });
    }

    /**
     * Opens SearchFragment in the nav host under the tag "search_fragment".
     */
    public final void search(View view) {
        ListUtils.replaceFragment(this, R.id.nav_host_fragment, new app.ui.library.SearchFragment(), "search_fragment", true, null);
    }
}
