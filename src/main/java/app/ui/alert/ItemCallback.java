/*
 * Shared, stateless no-op item function: casts its argument to AlertItem, rejects null, and
 * returns Unit.
 */
package app.ui.alert;

import app.alertdialog.item.AlertItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemCallback extends Lambda implements Function1 {
   public static final ItemCallback INSTANCE = new ItemCallback();

   public ItemCallback() {
      // Arity 1, matching Function1.
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      Intrinsics.checkNotNullParameter((AlertItem) o, "it");
      return Unit.INSTANCE;
   }
}
