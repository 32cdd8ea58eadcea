/*
 * Holds one lazily opened SharedPreferences instance that the getters and putString all read and
 * write, so every caller sees the same store. The other helpers keep no state: they convert
 * between lists, id arrays and songs, size bitmaps and pixels, run fragment transactions, and
 * serve as the data-binding adapters of the music rows, turning booleans and player state into
 * visibility, selection and colour. Several methods only forward to one implementation, so
 * behaviour changes belong in the method they forward to.
 */
package common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brarelio.pdfreader.androidapp.Common.AppController;

/**
 * The app's shared helpers: the preferences store (remote settings, password) and small list, view and
 * binding utilities. The callers reach it under several ListUtils names.
 */
public final class ListUtils {

    /**
     * Cached for the whole process: once getPreferences fills it, every later call returns this
     * same instance; assigning it directly swaps the store for all helpers, and setting it to null
     * makes the next call reopen the default store.
     */
    public static SharedPreferences preferences;

    /** The app's preferences, opened on first use. */
    public static SharedPreferences getPreferences() {
        // The first call opens the default preferences of AppController.instance, so the
        // application instance must already be set when any preference helper is first used.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(AppController.instance);
        }
        return preferences;
    }

    /** The stored 4-digit password, or "" when none is set yet. */
    public static String getPassword() {
        return getPreferences().getString("password", "");
    }

    /** The native ad unit id that the remote settings stored. */
    public static String getNativeAdUnitId() {
        // Until the remote settings have written the "AdmobNative" key, this returns the empty
        // default.
        return getPreferences().getString("AdmobNative", "");
    }

    /** The names of all stored preferences. */
    public static java.util.Set<String> getSavedKeys() {
        // The key set of the map getAll returns, so it reflects the store at the moment of the
        // call.
        return getPreferences().getAll().keySet();
    }

    /**
     * apply updates the in-memory store at once and writes to disk in the background, so a
     * following getString already sees the value, but no write error reaches the caller.
     */
    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /** Paths of the files in a folder, newest first; empty when the folder is missing. */
    public static java.util.ArrayList<String> getFilePaths(java.io.File folder) {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        // listFiles gives null, not an empty array, when the folder does not exist or is not a
        // directory; that is why an empty list is returned early.
        java.io.File[] files = folder.listFiles();
        if (files == null) {
            return paths;
        }
        // Comparing b to a sorts by lastModified in descending order: files stamped 300 and 100
        // come out as 300, 100; equal stamps keep their listing order because Arrays.sort on
        // objects is stable.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (java.io.File file : files) {
            // Subfolders are sorted along with the files but skipped here, so only regular files
            // reach the result.
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static int dpToPx(android.content.Context context, int dp) {
        // density is the pixels-per-dp factor: 64 dp at density 2.0 gives 128 px, and 3 dp at 1.5
        // gives 4.5, rounded to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio; null stays null. */
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap bitmap, int width, int height) {
        // A null bitmap or a non-positive target size returns the input object itself, with no
        // scaled copy made.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // The smaller of the two factors makes the whole bitmap fit: 200x100 into 50x50 gives
        // min(0.25, 0.5) = 0.25, so 50x25; a bitmap smaller than the box is scaled up the same
        // way.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max(1, ...) keeps each side at least one pixel, because createScaledBitmap rejects
        // a zero size; the final true turns on filtering for smoother scaling.
        return android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** The queue ids of a media session queue, in queue order; a null queue gives an empty array. */
    public static long[] queueIds(java.util.List<android.support.v4.media.session.MediaSessionCompat.QueueItem> queue) {
        if (queue == null) {
            return new long[0];
        }
        // One id per queue item at the same index, so ids[i] always belongs to queue.get(i).
        long[] ids = new long[queue.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = queue.get(i).getQueueId();
        }
        return ids;
    }

    /** The colour that the activity's theme gives the attribute. */
    public static int getAttrColor(android.content.Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // An attribute that points to a colour resource is resolved through that resource; one
        // that holds a literal colour has resourceId 0, and its data field is the colour itself.
        return value.resourceId != 0 ? androidx.core.content.ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** Shows the fragment in the container on top of the current one, with the arguments and tag. */
    public static void addFragment(androidx.fragment.app.FragmentActivity activity, int containerId, androidx.fragment.app.Fragment fragment,
                                   String tag, boolean addToBackStack, android.os.Bundle args) {
        showFragment(activity, containerId, fragment, tag, addToBackStack, args, false);
    }

    /** Puts the fragment in the container in place of the current one, with the arguments and tag. */
    public static void replaceFragment(androidx.fragment.app.FragmentActivity activity, int containerId, androidx.fragment.app.Fragment fragment,
                                       String tag, boolean addToBackStack, android.os.Bundle args) {
        showFragment(activity, containerId, fragment, tag, addToBackStack, args, true);
    }

    /**
     * Shared by both addFragment overloads and replaceFragment, which differ only in passing
     * replace as false or true.
     */
    private static void showFragment(androidx.fragment.app.FragmentActivity activity, int containerId, androidx.fragment.app.Fragment fragment,
                                     String tag, boolean addToBackStack, android.os.Bundle args, boolean replace) {
        if (args != null) {
            // The arguments are set before the transaction is built, so the fragment already holds
            // them when it is created; null args leave any arguments it had before.
            fragment.setArguments(args);
        }
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (replace) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        if (addToBackStack) {
            // The back stack entry is named by the tag, so popping by that name returns the
            // container to its state before this transaction.
            transaction.addToBackStack(tag);
        }
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not
        // before this method returns; it must be called before the activity has saved its state.
        transaction.commit();
    }

    // ---- list and view helpers of the music screens ----

    /** A value computed on first use (kotlin lazy, synchronized). */
    public static <T> kotlin.Lazy<T> lazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }

    /** True when both lists hold equal elements in the same order; null counts as empty. */
    public static boolean sameItems(java.util.Collection<?> first, java.util.Collection<?> second) {
        // Both sides are copied into lists, so any collection type is compared by element equality
        // in its iteration order; a null side becomes an empty list, so null and an empty
        // collection count as equal.
        java.util.List<?> a = first == null ? java.util.Collections.emptyList() : new java.util.ArrayList<>(first);
        java.util.List<?> b = second == null ? java.util.Collections.emptyList() : new java.util.ArrayList<>(second);
        return a.equals(b);
    }

    /**
     * Forwards to sameItems.
     */
    public static boolean sameContent(java.util.Collection<?> first, java.util.Collection<?> second) {
        return sameItems(first, second);
    }

    /**
     * Forwards to sameItems.
     */
    public static boolean sameElements(java.util.Collection<?> first, java.util.Collection<?> second) {
        return sameItems(first, second);
    }

    /** A live data that passes on only the source values the predicate accepts. */
    public static <T> androidx.lifecycle.LiveData<T> filter(androidx.lifecycle.LiveData<T> source,
                                                            kotlin.jvm.functions.Function1<? super T, Boolean> predicate) {
        return new app.db.FilteredLiveData<>(source, predicate);
    }

    /** The ids of the items, in list order. */
    public static long[] toIdArray(java.util.List<? extends app.model2.Entity> items) {
        // Reads each entity's public id field in list order; the list and its elements must be
        // non-null.
        long[] ids = new long[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).id;
        }
        return ids;
    }

    /**
     * Forwards to toIdArray.
     */
    public static long[] toLongArray(java.util.List<? extends app.model2.Entity> items) {
        return toIdArray(items);
    }

    /** The songs with these ids, in the order of the ids; ids the store does not know are left out. */
    public static java.util.List<app.model2.Song> toSongs(long[] ids, app.album.data.TrackDao tracks) {
        // The order in which the store returns songs is not relied on, because the map below keys
        // each song by its id.
        java.util.List<app.model2.Song> found = tracks.getTracksByIds(ids);
        java.util.Map<Long, app.model2.Song> byId = new java.util.HashMap<>();
        for (app.model2.Song song : found) {
            byId.put(song.id, song);
        }
        java.util.List<app.model2.Song> songs = new java.util.ArrayList<>();
        // Walking the requested ids rebuilds their order, drops ids without a song, and repeats a
        // song for a repeated id: ids {5, 9, 5} with 9 unknown give song 5 twice.
        for (long id : ids) {
            app.model2.Song song = byId.get(id);
            if (song != null) {
                songs.add(song);
            }
        }
        return songs;
    }

    public static java.util.List<app.model2.Song> resolveSongs(long[] ids, app.album.data.TrackDao tracks) {
        return toSongs(ids, tracks);
    }

    /** Replaces the content of the list with the items. */
    public static <T> void replaceItems(java.util.List<T> list, java.util.List<? extends T> items) {
        // Clearing first and then filling leaves the same list object, which other holders may
        // share, with exactly the items in their order.
        list.clear();
        list.addAll(items);
    }

    public static <T> void addAll(java.util.List<T> list, java.util.List<? extends T> items) {
        // Appends after the existing elements; nothing is cleared.
        list.addAll(items);
    }

    /** Inflates a data-binding layout. */
    public static <T extends androidx.databinding.ViewDataBinding> T inflate(android.view.LayoutInflater inflater, int layoutId,
                                                                            android.view.ViewGroup parent, boolean attachToRoot) {
        // The binding type T is inferred from the caller's assignment; with attachToRoot false,
        // the parent only supplies layout params and the view is not added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToRoot);
    }

    public static void toast(android.content.Context context, String text) {
        // Toast.makeText needs a thread with a looper, normally the main thread.
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static Object systemService(android.content.Context context, String name) {
        // The raw service object is returned, and the caller casts it to the manager type it
        // expects.
        return context.getSystemService(name);
    }

    /** As addFragment, for callers that keep the host as a plain Activity (it is a FragmentActivity). */
    public static void addFragment(android.app.Activity activity, int containerId, androidx.fragment.app.Fragment fragment,
                                   String tag, boolean addToBackStack, android.os.Bundle args) {
        // The cast throws ClassCastException if a caller passes an activity that is not a
        // FragmentActivity.
        addFragment((androidx.fragment.app.FragmentActivity) activity, containerId, fragment, tag, addToBackStack, args);
    }

    // ---- Binding adapters the data-binding classes call ----

    /** Loads the album's cover from MediaStore into the view; the default art stands in while none is found. */
    public static void loadAlbumArt(android.widget.ImageView view, long albumId, boolean large, boolean circle) {
        android.net.Uri uri = android.content.ContentUris.withAppendedId(
                android.net.Uri.parse("content://media/external/audio/albumart"), albumId);
        // Glide.with(view) ties the request to the view's lifecycle; the same default drawable
        // serves as the placeholder while loading and as the error image when no cover exists.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(view)
                .load(uri)
                .placeholder(com.brarelio.pdfreader.androidapp.R.drawable.ic_default_background)
                .error(com.brarelio.pdfreader.androidapp.R.drawable.ic_default_background);
        // override with one size sets both width and height, so list rows decode to a 64 dp square
        // target instead of the full cover.
        if (!large) {
            // list rows only need a thumbnail
            request = request.override(dpToPx(view.getContext(), 64));
        }
        if (circle) {
            // circleCrop is applied after the size override, so the circle is cut from the
            // thumbnail.
            request = request.circleCrop();
        }
        request.into(view);
    }

    /**
     * Shows a favorite's title or artist. The built-in favorite is stored with the id of the
     * favorites string as its text (RequestPermissionActivity), so that string is shown for it.
     */
    public static void setFavoriteText(android.widget.TextView view, String text) {
        int favorites = com.brarelio.pdfreader.androidapp.R.string.favorites;
        // Any other text, including null, is shown unchanged.
        view.setText(String.valueOf(favorites).equals(text) ? view.getContext().getString(favorites) : text);
    }

    /** Shows the view, else hides it: GONE, or INVISIBLE when it must keep its space. */
    public static void setVisible(android.view.View view, boolean visible, boolean keepSpace) {
        // visible takes priority; keepSpace only chooses INVISIBLE over GONE when the view is
        // hidden.
        view.setVisibility(visible ? android.view.View.VISIBLE : keepSpace ? android.view.View.INVISIBLE : android.view.View.GONE);
    }

    /** VISIBLE or GONE. */
    public static void setShown(android.view.View view, boolean shown) {
        setVisible(view, shown, false);
    }

    /** Marks the row of the song now playing: selected state, and accent text colour for text views. */
    public static void setHighlighted(android.view.View view, boolean highlighted, boolean secondary) {
        // The selected state is set on every view so state-list backgrounds follow it; only text
        // views also get a colour.
        view.setSelected(highlighted);
        if (view instanceof android.widget.TextView) {
            android.content.Context context = view.getContext();
            // When the row is not highlighted, the theme colour is applied again, primary or
            // secondary, so a recycled row drops the accent.
            int color = highlighted ? androidx.core.content.ContextCompat.getColor(context, com.brarelio.pdfreader.androidapp.R.color.colorAccent)
                    : getAttrColor(context, secondary ? android.R.attr.textColorSecondary : android.R.attr.textColorPrimary);
            ((android.widget.TextView) view).setTextColor(color);
        }
    }

    /**
     * The box with the "now playing" bars: shown on the current row only; its visualizer moves
     * while the player state is playing (3).
     */
    public static void setPlayingState(android.view.View container, boolean current, int state) {
        setShown(container, current);
        // Only direct children are checked, so a visualizer nested deeper is not reached.
        if (container instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) container;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View child = group.getChildAt(i);
                if (child instanceof com.brarelio.pdfreader.androidapp.ui.widgets.MusicVisualizer) {
                    // keepSpace true makes a paused visualizer INVISIBLE rather than GONE, so the
                    // box keeps its size between play and pause.
                    setVisible(child, current && state == 3, true);
                }
            }
        }
    }

    /** Selected (checked-looking) state, e.g. the favourite button. */
    public static void setActive(android.view.View view, boolean active) {
        view.setSelected(active);
    }

    /** Clips the view's content to its outline (rounded backgrounds). */
    public static void applyViewFlag(android.view.View view, boolean clip) {
        // Clipping follows the view's outline, which normally comes from its background shape.
        view.setClipToOutline(clip);
    }

    public static void setClickable(android.view.View view, boolean clickable) {
        view.setClickable(clickable);
    }

    /** A scrolling single line: marquee needs the view selected. */
    public static void setMarquee(android.widget.TextView view, boolean marquee) {
        view.setSingleLine(marquee);
        view.setEllipsize(marquee ? android.text.TextUtils.TruncateAt.MARQUEE : android.text.TextUtils.TruncateAt.END);
        // -1 makes the marquee repeat without end.
        view.setMarqueeRepeatLimit(-1);
        // Selection is turned on only for the marquee, and turning it off also stops the
        // scrolling.
        view.setSelected(marquee);
    }

    /** Sets the layout width and/or height in px; a null keeps that side; animate eases the change in. */
    public static void setSize(android.view.View view, Integer width, Integer height, boolean animate) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has no layout params yet is left untouched, even when animate is true.
        if (params == null) {
            return;
        }
        if (width != null) {
            params.width = width;
        }
        if (height != null) {
            params.height = height;
        }
        // Setting the params back is what requests a new layout; changing their fields alone would
        // not.
        view.setLayoutParams(params);
        if (animate) {
            // Only the opacity is animated, from transparent to opaque over 300 ms; the size
            // changes at once.
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300).start();
        }
    }

    /** The text, or GONE when there is none. */
    public static void setTextOrHide(android.widget.TextView view, CharSequence text) {
        view.setText(text);
        // Null or an empty text hides the view, so it takes no space.
        setShown(view, text != null && text.length() > 0);
    }

    /** A duration in ms as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long durationMs) {
        // Integer division drops partial seconds: 3725999 ms gives 3725 s and 1 hour, so
        // "1:02:05"; 65000 ms gives "1:05". Locale.US keeps the digits ASCII.
        long seconds = durationMs / 1000;
        long hours = seconds / 3600;
        return hours > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static void setDurationText(android.widget.TextView view, long durationMs) {
        view.setText(formatDuration(durationMs));
    }

    /**
     * Tells the callback true when the fragment is shown (started) and false when it stops being
     * shown; the alert dialogs dismiss themselves on false.
     */
    public static void onShownChanged(androidx.fragment.app.Fragment fragment, kotlin.jvm.functions.Function1<Object, Object> callback) {
        // The observer is never removed, so the callback fires on every start and stop for the
        // fragment's lifetime; if it is added while the fragment is already started, it receives
        // ON_START at once.
        fragment.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (source, event) -> {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                callback.invoke(Boolean.TRUE);
            } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                callback.invoke(Boolean.FALSE);
            }
        });
    }
}
