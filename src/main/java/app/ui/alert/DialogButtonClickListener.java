/*
 * Click listener shared by both buttons of a two-button dialog, where kind 0 is the yes button and
 * 1 is the no button. Each branch sets the button text from an item, colours it from that item,
 * dismisses the fragment and only then invokes the item's action with the item. binding must be a
 * DialogLayoutBinding and dialog a ButtonDialogFragment, or the casts throw ClassCastException.
 */
package app.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.brarelio.pdfreader.androidapp.R;
import app.alertdialog.databinding.DialogLayoutBinding;
import app.alertdialog.item.AlertItem;
import app.alertdialog.type.AlertItemType;
import app.ui.alert.ButtonDialogFragment;

public final class DialogButtonClickListener implements View.OnClickListener {
   public final int kind;
   public final Object binding;
   public final Object dialog;

    public DialogButtonClickListener(int kind, Object binding, Object dialog) {
      super();
      this.kind = kind;
      this.binding = binding;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ButtonDialogFragment fragment;
      AlertItem item;

      switch(this.kind) {
      case 0:
         // OK button: reports the first item of the dialog.
         fragment = (ButtonDialogFragment)this.dialog;
         TextView ok = ((DialogLayoutBinding)this.binding).yesButton;
         // mDialog.items must hold at least one item, or get(0) throws IndexOutOfBoundsException.
         item = fragment.mDialog.items.get(0);
         ok.setText(item.text);
         fragment.setItemTextColor(ok, item);
         fragment.dismiss();
         item.action.invoke(item);
         return;
      case 1:
         // Cancel button: reports a new item labelled with the cancel string.
         fragment = (ButtonDialogFragment)this.dialog;
         TextView cancel = ((DialogLayoutBinding)this.binding).noButton;
         String label = fragment.getString(R.string.cancel);
         AlertItemType type = AlertItemType.DEFAULT;
         ItemCallback callback = ItemCallback.INSTANCE;
         item = new AlertItem(label, false, type, 0, null, null, callback, 56);
         cancel.setText(item.text);
         fragment.setItemTextColor(cancel, item);
         fragment.dismiss();
         // Only the no branch sets view on the item before the action runs, so that action can
         // reach the cancel button.
         item.view = cancel;
         item.action.invoke(item);
         return;
      default:
         // Any kind other than 0 or 1 throws NullPointerException.
         throw null;
      }
   }
}
