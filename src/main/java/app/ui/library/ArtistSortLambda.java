/*
 * Callback for the artist sort choices, where kind picks the order string passed to the fragment's
 * sort view model: 0 gives "artist", 1 gives "artist DESC", 2 gives "numsongs" and 3 gives
 * "number_of_albums". Each case first marks the received item as selected, then sets the order and
 * returns Unit. value must be an AlertItem and fragment an ArtistsFragment.
 */
package app.ui.library;

import app.alertdialog.item.AlertItem;
import app.ui.library.ArtistsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArtistSortLambda extends Lambda implements Function1 {
   public final int kind;
   public final Object fragment;

    public ArtistSortLambda(int kind, Object fragment) {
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
         item.selected = true;
         ((ArtistsFragment)this.fragment).getSortViewModel().setArtistSortOrder("artist");
         return Unit.INSTANCE;
      case 1:
         item = (AlertItem)value;
         item.selected = true;
         ((ArtistsFragment)this.fragment).getSortViewModel().setArtistSortOrder("artist DESC");
         return Unit.INSTANCE;
      case 2:
         item = (AlertItem)value;
         item.selected = true;
         ((ArtistsFragment)this.fragment).getSortViewModel().setArtistSortOrder("numsongs");
         return Unit.INSTANCE;
      case 3:
         item = (AlertItem)value;
         item.selected = true;
         ((ArtistsFragment)this.fragment).getSortViewModel().setArtistSortOrder("number_of_albums");
         return Unit.INSTANCE;
      default:
         // Any kind outside 0 to 3 throws NullPointerException.
         throw null;
      }
   }
}
