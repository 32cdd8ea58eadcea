/*
 * Click handler that closes the fragment's power menu.
 */
package app.ui.base;

import android.view.View;

import com.skydoves.powermenu.AbstractPowerMenu;

import kotlin.jvm.internal.Intrinsics;

public final class PowerMenuClickListener implements View.OnClickListener {
    public final SongMenuFragment fragment;

    @Override
    public final void onClick(View view) {
        AbstractPowerMenu abstractPowerMenu = this.fragment.getPowerMenu();
        // This throws if the fragment has no power menu at the moment of the click, so the handler
        // should only be attached while a menu exists.
        Intrinsics.checkNotNull(abstractPowerMenu);
        abstractPowerMenu.dismiss();
    }

    public PowerMenuClickListener(SongMenuFragment songMenuFragment) {
        this.fragment = songMenuFragment;
    }
}
