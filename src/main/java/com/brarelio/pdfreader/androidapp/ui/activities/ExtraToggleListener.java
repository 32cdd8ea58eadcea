/*
 * Click listener that flips one switch in the settings binding: kind 0 toggles extraActionSwitch
 * and kind 1 toggles shuffleSwitch. binding must be a SettingsBinding.
 */
package com.brarelio.pdfreader.androidapp.ui.activities;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.databinding.SettingsBinding;

public final class ExtraToggleListener implements View.OnClickListener {
   public final int kind;
   public final Object binding;

    public ExtraToggleListener(int kind, Object binding) {
      super();
      this.kind = kind;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      SwitchCompat target;
      SwitchCompat current;
      switch(this.kind) {
      case 0:
         target = ((SettingsBinding)this.binding).extraActionSwitch;
         current = ((SettingsBinding)this.binding).extraActionSwitch;
         // The same switch is read and written; XOR with true inverts its state. setChecked
         // notifies the switch's checked-change listener whenever the state changes.
         target.setChecked(current.isChecked() ^ true);
         return;
      case 1:
         target = ((SettingsBinding)this.binding).shuffleSwitch;
         current = ((SettingsBinding)this.binding).shuffleSwitch;
         target.setChecked(current.isChecked() ^ true);
         return;
      default:
         // Any other kind throws NullPointerException.
         throw null;
      }
   }
}
