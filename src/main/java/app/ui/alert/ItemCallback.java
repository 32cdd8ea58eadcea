package app.ui.alert;

import app.ui.components.dialogs.alertdialog.item.AlertItem;

import t.p.b.l;
import t.p.c.i;
import t.p.c.j_2;

/**
 * Callback that accepts any item and does nothing; shared through INSTANCE.
 */
public final class ItemCallback extends j_2 implements l {
   public static final ItemCallback INSTANCE = new ItemCallback();

   public ItemCallback() {
      super(1);
   }

   @Override
   public Object b(Object o) {
      // Throws if the argument is null.
      i.c((AlertItem) o, "it");
      return t.l.a;
   }
}
