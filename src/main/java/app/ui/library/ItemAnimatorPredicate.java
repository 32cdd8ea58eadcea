/*
 * Predicate on a RecyclerView that returns a Boolean, with its two shared instances covering the
 * two modes. NON_NULL (mode 0) is true whenever the argument is not null. ANIMATING (mode 1)
 * checks the view's item animator.
 */
package app.ui.library;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemAnimatorPredicate extends Lambda implements Function1 {
   public static final ItemAnimatorPredicate ANIMATING;
   public static final ItemAnimatorPredicate NON_NULL;
   public final int mode;

   static {
      NON_NULL = new ItemAnimatorPredicate(0);
      ANIMATING = new ItemAnimatorPredicate(1);
   }

    public ItemAnimatorPredicate(int mode) {
      super(1);
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object value) {
      if(this.mode != 0) {
         if(this.mode != 1) {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
         } else {
            // True when the list has no item animation running.
            RecyclerView recyclerView = (RecyclerView)value;
            // In this mode a null argument throws NullPointerException here, unlike mode 0.
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            boolean running;
            // A view with no item animator counts as not running, so it yields true.
            if(itemAnimator != null && itemAnimator.isRunning()) {
               running = true;
            } else {
               running = false;
            }

            // XOR with true negates: running true returns false, running false returns true.
            return Boolean.valueOf(running ^ true);
         }
      } else {
         RecyclerView recyclerView = (RecyclerView)value;
         boolean nonNull;
         if(recyclerView != null) {
            nonNull = true;
         } else {
            nonNull = false;
         }

         return Boolean.valueOf(nonNull);
      }
   }
}
