/*
 * Click listener for both buttons of a dialog with a text field, where kind 0 is the yes button
 * and 1 is the no button. Both branches take the button text and colour from a dialog item, copy
 * the current text of the R.id.text field into that item's input, dismiss the fragment and then
 * invoke the item's action. The callback therefore gets the entered text on either button.
 */
package app.ui.alert;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarelio.pdfreader.androidapp.R;
import app.alertdialog.databinding.DialogLayoutBinding;
import app.alertdialog.item.AlertItem;
import app.ui.alert.InputDialogFragment;

public final class InputDialogClickListener implements View.OnClickListener {
   public final int kind;
   public final Object binding;
   public final Object dialog;

    public InputDialogClickListener(int kind, Object binding, Object dialog) {
      super();
      this.kind = kind;
      this.binding = binding;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      InputDialogFragment fragment;
      AlertItem item;
      EditText text;
      String input;
      switch(this.kind) {
      case 0:
         // OK button: reports the second item together with the entered text.
         fragment = (InputDialogFragment)this.dialog;
         TextView ok = ((DialogLayoutBinding)this.binding).yesButton;
         // items needs at least two entries: yes uses index 1 and no uses index 0, so with a
         // single item this get throws IndexOutOfBoundsException.
         item = fragment.mDialog.items.get(1);
         ok.setText(item.text);
         fragment.setItemTextColor(ok, item);
         text = (EditText)fragment.findCachedView(R.id.text);
         input = text.getText().toString();
         // Stored before the action is invoked so the callback reads the text from the item it
         // receives.
         item.input = input;
         fragment.dismiss();
         item.action.invoke(item);
         return;
      case 1:
         // Cancel button: reports the first item together with the entered text.
         fragment = (InputDialogFragment)this.dialog;
         TextView cancel = ((DialogLayoutBinding)this.binding).noButton;
         item = fragment.mDialog.items.get(0);
         cancel.setText(item.text);
         fragment.setItemTextColor(cancel, item);
         text = (EditText)fragment.findCachedView(R.id.text);
         input = text.getText().toString();
         item.input = input;
         fragment.dismiss();
         // Unlike the yes branch, the cancel button is set as the item's view before the action
         // runs.
         item.view = cancel;
         item.action.invoke(item);
         return;
      default:
         // Any kind other than 0 or 1 throws NullPointerException.
         throw null;
      }
   }
}
