/*
 * Checked-change listener that forwards the new state to a static SettingsActivity handler chosen
 * by kind: 0 calls onExtraActionsChanged and 1 calls onExtraInfoChanged, each with the stored
 * activity. The button argument is not used.
 */
package com.brarelio.pdfreader.androidapp.ui.activities;

import android.widget.CompoundButton;

import com.brarelio.pdfreader.androidapp.ui.activities.SettingsActivity;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final int kind;
   public final Object activity;

    public SettingsToggleListener(int kind, Object activity) {
      super();
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch(this.kind) {
      case 0:
         SettingsActivity.onExtraActionsChanged((SettingsActivity)this.activity, isChecked);
         return;
      case 1:
         SettingsActivity.onExtraInfoChanged((SettingsActivity)this.activity, isChecked);
         return;
      default:
         // Any other kind throws NullPointerException; a non-SettingsActivity activity throws
         // ClassCastException in the cases above.
         throw null;
      }
   }
}
