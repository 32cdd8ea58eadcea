/*
 * Maps layout resource ids from R.layout to the data-binding classes that wrap views inflated from
 * those layouts, as the library's DataBinderMapper contract requires. A static SparseIntArray
 * turns each resource id into a small id from 1 to 34. Both getDataBinder overloads switch on that
 * small id, check the root view's tag against one exact "layout/<name>_0" string, and construct
 * the matching binding. getLayoutId goes the other way, from a tag to a resource id, by matching
 * the tag's name part against LAYOUT_NAMES at each small id. A layout absent from the table gives
 * null or 0, and collectDependencies supplies two further mappers for layouts outside this table.
 */
package app.di;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelio.pdfreader.androidapp.R;

import app.alertdialog.AlertDialogBinderMapper;
import app.databinding.AlbumHeaderBinding;
import app.databinding.AlbumItemBinding2;
import app.databinding.AlbumSortBinding;
import app.databinding.ArtistItemBinding2;
import app.databinding.ArtistItemHeaderBinding;
import app.databinding.CoverItemBinding;
import app.databinding.DetailInfoBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.FavoriteItemBinding2;
import app.databinding.FolderItemBinding2;
import app.databinding.FolderListBindingImpl;
import app.databinding.FolderToolbarBinding;
import app.databinding.FragmentLibraryBinding;
import app.databinding.FragmentLyricBinding;
import app.databinding.FragmentPlaylistBinding;
import app.databinding.FragmentPlaylistDetailBinding2;
import app.databinding.FragmentSearchBinding;
import app.databinding.CoordinatorStateBinding;
import app.databinding.ListBinding;
import app.databinding.ListStateBinding;
import app.databinding.PlayerBinding;
import app.databinding.PlayerBinding2;
import app.databinding.PlaylistSectionBindingImpl;
import app.databinding.SelectionItemBinding;
import app.databinding.SettingsBindingImpl;
import app.databinding.SongItemBinding;
import app.databinding.SongItemBindingImpl;
import app.databinding.SongItemBinding3;
import app.databinding.SongItemHeaderBinding;
import app.databinding.SongItemNoCoverBinding2;
import app.databinding.SummaryBindingImpl;
import app.databinding.ToolbarBinding2;
import app.databinding.TrackItemBinding;
import app.databinding.ViewSnackbarSimpleBinding;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Small ids run from 1 to 34 without gaps, and 0 is left free because SparseIntArray.get returns
   * 0 for a key it lacks, which is how the methods below tell an unknown layout apart. Each small
   * id is also an index into LAYOUT_NAMES and a case label in getDataBinder, so all three must
   * agree.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSELECTSONG = 2;

  private static final int LAYOUT_ACTIVITYSETTINGS = 3;

  private static final int LAYOUT_ALBUMITEM = 4;

  private static final int LAYOUT_ALBUMITEMHEADER = 5;

  private static final int LAYOUT_ARTISTDETAILITEM = 6;

  private static final int LAYOUT_ARTISTITEM = 7;

  private static final int LAYOUT_ARTISTITEMHEADER = 8;

  private static final int LAYOUT_FAVORITEITEM = 9;

  private static final int LAYOUT_FOLDERITEM = 10;

  private static final int LAYOUT_FRAGMENTALBUM = 11;

  private static final int LAYOUT_FRAGMENTALBUMDETAIL = 12;

  private static final int LAYOUT_FRAGMENTARTIST = 13;

  private static final int LAYOUT_FRAGMENTARTISTDETAIL = 14;

  private static final int LAYOUT_FRAGMENTFAVORITE = 15;

  private static final int LAYOUT_FRAGMENTFAVORITEDETAIL = 16;

  private static final int LAYOUT_FRAGMENTFOLDER = 17;

  private static final int LAYOUT_FRAGMENTFOLDERDETAIL = 18;

  private static final int LAYOUT_FRAGMENTLIBRARY = 19;

  private static final int LAYOUT_FRAGMENTLYRIC = 20;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 21;

  private static final int LAYOUT_FRAGMENTPLAYLISTDETAIL = 22;

  private static final int LAYOUT_FRAGMENTSEARCH = 23;

  private static final int LAYOUT_FRAGMENTSONG = 24;

  private static final int LAYOUT_FRAGMENTSONGDETAIL = 25;

  private static final int LAYOUT_PLAYLISTITEM = 26;

  private static final int LAYOUT_QUEUESONGITEM = 27;

  private static final int LAYOUT_SEARCHITEM = 28;

  private static final int LAYOUT_SELECTSONGITEM = 29;

  private static final int LAYOUT_SONGDETAILITEM = 30;

  private static final int LAYOUT_SONGITEM = 31;

  private static final int LAYOUT_SONGITEMHEADER = 32;

  private static final int LAYOUT_SONGITEMNOCOVER = 33;

  /**
   * The highest id, 34, equals the number of table entries and is the last index of LAYOUT_NAMES;
   * a new layout would take 35 and need a put below, a name at index 35 and a case in the switch.
   */
  private static final int LAYOUT_VIEWSNACKBARSIMPLE = 34;

  /**
   * Keyed by R.layout resource id and valued by the small ids above; the initial capacity of 34
   * matches the number of puts in the static block, so the table is filled without growing.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Filled once at class load, before any method here can read it; each resource id is put once,
    // so no entry overwrites another. Example: R.layout.song_item maps to 31.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_song, LAYOUT_ACTIVITYSELECTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_item, LAYOUT_ALBUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_item_header, LAYOUT_ALBUMITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_detail_item, LAYOUT_ARTISTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_item, LAYOUT_ARTISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_item_header, LAYOUT_ARTISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_item, LAYOUT_FAVORITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_item, LAYOUT_FOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_detail, LAYOUT_FRAGMENTALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist, LAYOUT_FRAGMENTARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist_detail, LAYOUT_FRAGMENTARTISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_detail, LAYOUT_FRAGMENTFAVORITEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder, LAYOUT_FRAGMENTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder_detail, LAYOUT_FRAGMENTFOLDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyric, LAYOUT_FRAGMENTLYRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist_detail, LAYOUT_FRAGMENTPLAYLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song, LAYOUT_FRAGMENTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_detail, LAYOUT_FRAGMENTSONGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_item, LAYOUT_PLAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.queue_song_item, LAYOUT_QUEUESONGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item, LAYOUT_SEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_song_item, LAYOUT_SELECTSONGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_detail_item, LAYOUT_SONGDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_item, LAYOUT_SONGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_item_header, LAYOUT_SONGITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_item_no_cover, LAYOUT_SONGITEMNOCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_snackbar_simple, LAYOUT_VIEWSNACKBARSIMPLE);
  }

  /** Layout names indexed by the small ids above, for getLayoutId. */
  private static final String[] LAYOUT_NAMES = {null, "activity_main", "activity_select_song",
      "activity_settings", "album_item", "album_item_header", "artist_detail_item", "artist_item",
      "artist_item_header", "favorite_item", "folder_item", "fragment_album", "fragment_album_detail",
      "fragment_artist", "fragment_artist_detail", "fragment_favorite", "fragment_favorite_detail",
      "fragment_folder", "fragment_folder_detail", "fragment_library", "fragment_lyric",
      "fragment_playlist", "fragment_playlist_detail", "fragment_search", "fragment_song",
      "fragment_song_detail", "playlist_item", "queue_song_item", "search_item", "select_song_item",
      "song_detail_item", "song_item", "song_item_header", "song_item_no_cover", "view_snackbar_simple"};

  /**
   * Builds the binding for one inflated root view. The layoutId is resolved through the lookup, a
   * root without a tag is rejected, and the small id then picks both the expected tag and the
   * binding class. Example: R.layout.song_item gives 31, so a tag of "layout/song_item_0" yields a
   * TrackItemBinding, while "layout/song_item_1" throws IllegalArgumentException. A layoutId
   * missing from the table skips every check and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check; for any other layout the tag is never read, so an
    // untagged view of that layout does not throw here.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws a plain RuntimeException, distinct from the IllegalArgumentException
      // thrown for a tag that is present but does not match.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal with the tag as the argument, so only that
      // exact string passes, and a tag of some other type compares unequal instead of failing a
      // cast.
      switch(localizedLayoutId) {
        // Every case either returns or throws, so no case falls through into the next.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // The class built for each layout is fixed only by this switch, for example a
            // PlayerBinding for activity_main and a TrackItemBinding for song_item, so renaming or
            // replacing a binding class means editing its case here.
            return new PlayerBinding(bindingComponent, view);
          }
          // The message names the layout and includes the tag actually received, which shows what
          // the view was tagged with when the two differ.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSONG: {
          if ("layout/activity_select_song_0".equals(tag)) {
            return new SelectionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMITEM: {
          if ("layout/album_item_0".equals(tag)) {
            return new AlbumItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for album_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMITEMHEADER: {
          if ("layout/album_item_header_0".equals(tag)) {
            return new AlbumSortBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for album_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTISTDETAILITEM: {
          if ("layout/artist_detail_item_0".equals(tag)) {
            return new DetailInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for artist_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTISTITEM: {
          if ("layout/artist_item_0".equals(tag)) {
            return new ArtistItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for artist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTISTITEMHEADER: {
          if ("layout/artist_item_header_0".equals(tag)) {
            return new ArtistItemHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for artist_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEITEM: {
          if ("layout/favorite_item_0".equals(tag)) {
            return new FavoriteItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorite_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERITEM: {
          if ("layout/folder_item_0".equals(tag)) {
            return new FolderItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for folder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new ListStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMDETAIL: {
          if ("layout/fragment_album_detail_0".equals(tag)) {
            return new ToolbarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTIST: {
          if ("layout/fragment_artist_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTISTDETAIL: {
          if ("layout/fragment_artist_detail_0".equals(tag)) {
            return new AlbumHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITE: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new PlaylistSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEDETAIL: {
          if ("layout/fragment_favorite_detail_0".equals(tag)) {
            return new FolderListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDER: {
          if ("layout/fragment_folder_0".equals(tag)) {
            return new EmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDERDETAIL: {
          if ("layout/fragment_folder_detail_0".equals(tag)) {
            return new FolderToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARY: {
          if ("layout/fragment_library_0".equals(tag)) {
            return new FragmentLibraryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLYRIC: {
          if ("layout/fragment_lyric_0".equals(tag)) {
            return new FragmentLyricBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lyric is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new FragmentPlaylistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLISTDETAIL: {
          if ("layout/fragment_playlist_detail_0".equals(tag)) {
            return new FragmentPlaylistDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONG: {
          if ("layout/fragment_song_0".equals(tag)) {
            return new CoordinatorStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGDETAIL: {
          if ("layout/fragment_song_detail_0".equals(tag)) {
            return new PlayerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song_detail is invalid. Received: " + tag);
        }
        // Several song item bindings, SongItemBinding3, SongItemBinding and SongItemBindingImpl,
        // are kept apart only by these cases, for playlist_item, queue_song_item and
        // select_song_item in turn.
        case  LAYOUT_PLAYLISTITEM: {
          if ("layout/playlist_item_0".equals(tag)) {
            return new SongItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for playlist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUEUESONGITEM: {
          if ("layout/queue_song_item_0".equals(tag)) {
            return new SongItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for queue_song_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEM: {
          if ("layout/search_item_0".equals(tag)) {
            return new SummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTSONGITEM: {
          if ("layout/select_song_item_0".equals(tag)) {
            return new SongItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_song_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGDETAILITEM: {
          if ("layout/song_detail_item_0".equals(tag)) {
            return new CoverItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for song_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGITEM: {
          if ("layout/song_item_0".equals(tag)) {
            return new TrackItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for song_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGITEMHEADER: {
          if ("layout/song_item_header_0".equals(tag)) {
            return new SongItemHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for song_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGITEMNOCOVER: {
          if ("layout/song_item_no_cover_0".equals(tag)) {
            return new SongItemNoCoverBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for song_item_no_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSNACKBARSIMPLE: {
          if ("layout/view_snackbar_simple_0".equals(tag)) {
            // view_snackbar_simple is the one layout whose binding takes a View array, so the
            // single root is wrapped in a one-element array. The View[] overload below handles
            // this same layout.
            return new ViewSnackbarSimpleBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_snackbar_simple is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId not in the table, because every small id from 1 to 34 has a case
    // and each case returns or throws.
    return null;
  }

  /**
   * Overload for a layout bound from several root views. Only view_snackbar_simple builds a
   * binding here. Any other known layout must still have a tag on views[0], then leaves the switch
   * and returns null, as an unknown layoutId also does.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] access
    // below in range.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are passed on to the binding
      // without a check.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWSNACKBARSIMPLE: {
          if ("layout/view_snackbar_simple_0".equals(tag)) {
            // The whole array is passed on, where the single-view overload wraps its one view
            // instead.
            return new ViewSnackbarSimpleBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_snackbar_simple is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /** The layout id for a "layout/<name>_0" tag, or 0 when the layout is not one of these. */
  @Override
  public int getLayoutId(String tag) {
    // Rejects null and any tag lacking either the "layout/" prefix or the "_0" suffix. The prefix
    // ends in a slash, so the two cannot overlap, and any tag that passes has at least 9
    // characters, which keeps the substring bounds below valid.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the 7-character prefix and the 2-character suffix: "layout/song_item_0", 18
    // characters long, becomes substring(7, 16), which is "song_item".
    String name = tag.substring("layout/".length(), tag.length() - 2);
    // Linear scan over the table's entries; SparseIntArray keeps its keys sorted, so keyAt and
    // valueAt walk them in resource id order, and each name appears once in LAYOUT_NAMES, so at
    // most one entry can match.
    for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
      int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
      // valueAt gives a small id from 1 to 34 and never 0, so the null at index 0 of LAYOUT_NAMES
      // is never compared. For "song_item" the entry with value 31 matches, and its key,
      // R.layout.song_item, is returned.
      if (name.equals(LAYOUT_NAMES[INTERNAL_LAYOUT_ID_LOOKUP.valueAt(i)])) {
        return layoutId;
      }
    }
    // A well-formed tag whose name matches no entry returns 0, the same result as a malformed tag.
    return 0;
  }

  /** The layouts declare no variables under BR names, so only "_all" has a name. */
  @Override
  public String convertBrIdToString(int localId) {
    // Every nonzero id returns null, whatever module it came from.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Returns a new list on each call, holding the library's base-adapter mapper and
   * AlertDialogBinderMapper, so layouts those two mappers know can be resolved alongside the 34
   * here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new AlertDialogBinderMapper());
    return result;
  }
}
