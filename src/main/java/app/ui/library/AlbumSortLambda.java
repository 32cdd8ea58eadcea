/*
 * Turns a pick in the album sort dialog into a stored order: invoke casts its argument to
 * AlertItem, marks it selected, hands a fixed order string to the AlbumsFragment's sort view
 * model, calls the fragment's static reload helper and returns Unit. One instance serves one
 * dialog entry, since kind and fragment are fixed when it is built.
 */
package app.ui.library;

import app.alertdialog.item.AlertItem;
import app.ui.library.AlbumsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sort choice for albums. Kinds 0 to 4 set album, album descending, year descending, artist and
 * number of songs. Other kinds throw NullPointerException.
 */
public final class AlbumSortLambda extends Lambda implements Function1 {
   /**
    * Set at construction and never changed; it alone decides which order string invoke stores.
    */
   public final int kind;
   /**
    * Held as Object and cast to AlbumsFragment on every call, so a wrong type fails with
    * ClassCastException at invoke, not when built.
    */
   public final Object fragment;

    public AlbumSortLambda(int kind, Object fragment) {
      super(1);
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      AlertItem item;
      switch(this.kind) {
      case 0:
         // A null argument fails at the next field write, before any order is stored or the reload
         // runs.
         item = (AlertItem)value;
         item.selected = true;
         ((AlbumsFragment)this.fragment).getSortViewModel().setAlbumSortOrder("album");
         // Unlike the song and artist sorts, each album choice reloads the list right after the
         // order is stored.
         AlbumsFragment.reloadAlbums((AlbumsFragment)this.fragment);
         return Unit.INSTANCE;
      case 1:
         item = (AlertItem)value;
         item.selected = true;
         ((AlbumsFragment)this.fragment).getSortViewModel().setAlbumSortOrder("album DESC");
         AlbumsFragment.reloadAlbums((AlbumsFragment)this.fragment);
         return Unit.INSTANCE;
      case 2:
         item = (AlertItem)value;
         item.selected = true;
         ((AlbumsFragment)this.fragment).getSortViewModel().setAlbumSortOrder("minyear DESC");
         AlbumsFragment.reloadAlbums((AlbumsFragment)this.fragment);
         return Unit.INSTANCE;
      case 3:
         item = (AlertItem)value;
         item.selected = true;
         ((AlbumsFragment)this.fragment).getSortViewModel().setAlbumSortOrder("artist");
         AlbumsFragment.reloadAlbums((AlbumsFragment)this.fragment);
         return Unit.INSTANCE;
      case 4:
         item = (AlertItem)value;
         item.selected = true;
         ((AlbumsFragment)this.fragment).getSortViewModel().setAlbumSortOrder("numsongs");
         AlbumsFragment.reloadAlbums((AlbumsFragment)this.fragment);
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
