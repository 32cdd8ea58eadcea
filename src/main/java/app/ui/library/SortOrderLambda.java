/*
 * Turns a pick in the song sort dialog into a stored order: invoke casts its argument to
 * AlertItem, sets selected, passes a fixed string to the SongFragment's sort view model and
 * returns Unit. No reload helper is called here, so storing the order is the only effect beyond
 * the item flag.
 */
package app.ui.library;

import app.alertdialog.item.AlertItem;
import app.ui.library.SongFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sort choice for songs. Kinds 0 to 6 set title, title descending, album, artist, duration
 * descending, year and date added descending. Other kinds throw NullPointerException.
 */
public final class SortOrderLambda extends Lambda implements Function1 {
   /**
    * Set at construction and never changed, so one instance always stores the same order string.
    */
   public final int kind;
   /**
    * Cast to SongFragment on each call; a wrong type throws ClassCastException only when invoke
    * runs.
    */
   public final Object fragment;

    public SortOrderLambda(int kind, Object fragment) {
      // Arity one matches Function1, whose single argument is the picked item.
      super(1);
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      AlertItem item;
      switch(this.kind) {
      case 0:
         item = (AlertItem)value;
         // The argument must be an AlertItem. It is marked selected before the order is stored.
         item.selected = true;
         ((SongFragment)this.fragment).getSortViewModel().setSongSortOrder("title");
         return Unit.INSTANCE;
      case 1:
         item = (AlertItem)value;
         item.selected = true;
         ((SongFragment)this.fragment).getSortViewModel().setSongSortOrder("title DESC");
         return Unit.INSTANCE;
      case 2:
         item = (AlertItem)value;
         item.selected = true;
         ((SongFragment)this.fragment).getSortViewModel().setSongSortOrder("album");
         return Unit.INSTANCE;
      case 3:
         item = (AlertItem)value;
         item.selected = true;
         ((SongFragment)this.fragment).getSortViewModel().setSongSortOrder("artist");
         return Unit.INSTANCE;
      case 4:
         item = (AlertItem)value;
         item.selected = true;
         ((SongFragment)this.fragment).getSortViewModel().setSongSortOrder("duration DESC");
         return Unit.INSTANCE;
      case 5:
         item = (AlertItem)value;
         item.selected = true;
         ((SongFragment)this.fragment).getSortViewModel().setSongSortOrder("year");
         return Unit.INSTANCE;
      case 6:
         item = (AlertItem)value;
         item.selected = true;
         ((SongFragment)this.fragment).getSortViewModel().setSongSortOrder("date_added DESC");
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
