/*
 * Robolectric tests of the music screens against a real BeatPlayerService instance bound
 * in-process. Before each test, music writes the same three WAV files DataLayerTest uses, creates
 * the service, registers its binder for the media browser's bind and points SessionControls at a
 * new session callback. Two shadows replace the framework's transport controls and audio track.
 * openMusic goes from the dashboard's Music tile to MainActivity and waits for the controller and
 * the three songs. The helpers below find fragments, views and dialog buttons, so tests can tap
 * through library tabs, song menus, playlists, favorites, settings and search, then check the DAOs
 * and the service queue.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.AppTest;
import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.playback.services.BeatPlayerService;
import com.brarelio.pdfreader.androidapp.ui.activities.MainActivity;
import com.brarelio.pdfreader.androidapp.ui.activities.SelectSongActivity;
import com.brarelio.pdfreader.androidapp.ui.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import app.DataLayerTest;
import app.album.data.FolderDao;
import app.album.data.SongDao;
import app.model2.Genre;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;
import app.audio.player.AudioPlayer;
import app.audio.player.PlayerViewModel;
import app.media.ContextHelper;
import app.model2.Song;
import app.ui.alert.AlertDialogFragment;
import app.ui.alert.ButtonDialogFragment;
import app.ui.alert.InputDialogFragment;
import app.ui.base.SongMenuFragment;
import app.ui.library.AlbumDetailFragment;
import app.ui.library.AlbumsFragment;
import app.ui.library.FavoriteFragment;
import app.ui.library.FavoriteSongsFragment;
import app.ui.library.LibraryFragment;
import app.ui.library.PlaylistDetailFragment;
import app.ui.library.PlaylistFragment;
import app.ui.library.SearchFragment;
import app.ui.library.SongFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music player (jobs 24-32): library tabs, playback through the service, playlists, favorites, settings. */
@Config(shadows = {MusicTest.SessionControls.class, MusicTest.AudioOutput.class})
public class MusicTest extends AppTest {

    /**
     * The system's media session service: Robolectric's sessions have no binder, so a controller's
     * commands are handed to the playback service's session callback here.
     */
    @Implements(MediaController.TransportControls.class)
    public static class SessionControls {
        /**
         * Static because Robolectric creates shadow instances itself. It is set in music before
         * any control is used and is null until then.
         */
        static MediaSessionCompat.Callback session;

        /**
         * Each control calls the matching callback method directly, on the calling thread.
         */
        @Implementation
        protected void play() { session.onPlay(); }

        @Implementation
        protected void pause() { session.onPause(); }

        @Implementation
        protected void skipToNext() { session.onSkipToNext(); }

        @Implementation
        protected void skipToPrevious() { session.onSkipToPrevious(); }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) { session.onPlayFromMediaId(mediaId, extras); }

        @Implementation
        protected void seekTo(long pos) { session.onSeekTo(pos); }

        /** MediaControllerCompat sends shuffle and repeat as custom actions, which MediaSessionCompat turns back. */
        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            // Shuffle and repeat modes are read from the args' int extras; any other action goes
            // to onCustomAction unchanged.
            if (action.equals(MediaSessionCompat.ACTION_SET_SHUFFLE_MODE)) session.onSetShuffleMode(args.getInt(MediaSessionCompat.ACTION_ARGUMENT_SHUFFLE_MODE));
            else if (action.equals(MediaSessionCompat.ACTION_SET_REPEAT_MODE)) session.onSetRepeatMode(args.getInt(MediaSessionCompat.ACTION_ARGUMENT_REPEAT_MODE));
            else session.onCustomAction(action, args);
        }
    }

    /**
     * The device's audio output, which plays in real time: Robolectric's takes a whole song at
     * once, so a song would end, and the next one start, as soon as the player's thread runs.
     */
    @Implements(AudioTrack.class)
    public static class AudioOutput extends ShadowAudioTrack {
        /**
         * Returns 0 on every call, so the playback head never advances during a test.
         */
        @Implementation
        protected int getPlaybackHeadPosition() { return 0; }
    }

    // Service built in music. Tests read its queue and songsRepository.
    BeatPlayerService service;

    @Before
    public void music() throws Exception {
        DataLayerTest.wav("Music/Road Trip/Highway.wav");
        DataLayerTest.wav("Music/Road Trip/Arrival.wav");
        DataLayerTest.wav("Music/Live/Encore.wav");
        // The media browser binds the playback service; the device would start it.
        service = Robolectric.buildService(BeatPlayerService.class).create().get();
        // A bindService for BeatPlayerService now gets this service's binder for the media browser
        // interface, so the browser connects to this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BeatPlayerService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        // An inner callback of this same service, so controls act on the queue and player that the
        // tests inspect.
        SessionControls.session = service.new SessionCallback();
    }

    /** The music screen as the dashboard's Music tab opens it, connected to the service. */
    static MainActivity openMusic() {
        loadRemoteSettings();
        DashboardActivity board = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        // The Music tile starts MainActivity; its intent is taken from next and built by hand.
        board.findViewById(R.id.llMusic).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(board)).setup().get();
        SongFragment songs = shown(main, SongFragment.class);
        // Waits for both the controller connection and the three-song list, so tests can tap rows
        // and play at once.
        settle(() -> main.mainViewModel.getTransportControls() != null && songs.songAdapter.songs.size() == 3);
        return main;
    }

    /** Selects the library tab (0 favorites, 1 playlists, 2 songs, 3 albums, 4 artists, 5 folders). */
    static void tab(MainActivity main, int index) {
        // Selects on LibraryFragment's tab layout; idle lets the chosen page's fragment attach.
        shown(main, LibraryFragment.class).getBinding().tabLayout.getTabAt(index).select();
        idle();
    }

    // Resolves the type from the Koin root scope by its Kotlin class, with no qualifier and no
    // parameters.
    static <T> T koin(Class<T> type) {
        return GlobalContext.get().getKoin().getRootScope().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    /** A second on: the album and favorite rows ignore taps that come soon after the last one. */
    static void later() {
        // Advances the main looper's clock by one second, running what was posted for that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Runs idle first so pending fragment transactions are done. Then searches breadth-first over
    // the activity's fragments and all nested child fragments, returning the first instance of
    // type or throwing AssertionError.
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        idle();
        java.util.Deque<Fragment> fragments = new java.util.ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!fragments.isEmpty()) {
            Fragment fragment = fragments.poll();
            if (type.isInstance(fragment)) return type.cast(fragment);
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment's (first) list. */
    static RecyclerView list(Fragment fragment) {
        // The search is depth-first, so this is the first RecyclerView in view order, or null when
        // there is none.
        return find(fragment.requireView(), RecyclerView.class);
    }

    static <V extends View> V find(View view, Class<V> type) {
        // Returns the view when it matches, else the first match among its children, searched
        // depth-first in child order.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the row's view with the id (the row itself when it carries the id). */
    static void click(RecyclerView list, int position, int id) {
        // Clicks the row itself when its root has the id, as the song row's container does;
        // otherwise clicks its child with that id.
        View row = item(list, position);
        (row.getId() == id ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** Picks the entry of a song menu (PowerMenu) that the row's menu button opened. */
    static void menu(SongMenuFragment<?> fragment, int position) {
        // performItemClick with no view and id 0 fires the menu list's item listener for that
        // position.
        fragment.getPowerMenu().getMenuListView().performItemClick(null, position, 0);
        idle();
    }

    Song current() {
        // An id that is null, zero or negative counts as no current song and gives null without a
        // lookup.
        Long id = service.queue.getCurrentId();
        return id == null || id <= 0 ? null : service.songsRepository.findTrack(id);
    }

    /** Clicks the OK button of an app dialog (the last button of its button bar). */
    static void ok(Fragment dialog) {
        // Collects every Button in the dialog's view tree in layout order; the last one is taken
        // as OK.
        List<View> buttons = new ArrayList<>();
        collect(dialog.requireView(), buttons);
        buttons.get(buttons.size() - 1).performClick();
        idle();
    }

    /** Clicks the shown button of an app dialog that reads the label. */
    static void press(Fragment dialog, String label) {
        List<View> buttons = new ArrayList<>();
        collect(dialog.requireView(), buttons);
        for (View button : buttons) {
            // Only shown buttons count, and the label must match exactly; contentEquals compares
            // it with the button's CharSequence text.
            if (button.isShown() && label.contentEquals(((TextView) button).getText())) {
                button.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static void collect(View view, List<View> buttons) {
        // A button is added before its children are searched, so the list is in pre-order layout
        // order.
        if (view instanceof android.widget.Button) buttons.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), buttons);
        }
    }

    @Test
    public void tappingASongPlaysItWithTheListAsQueueAndShowsTheMiniPlayer() {
        MainActivity main = openMusic();
        SongFragment songs = shown(main, SongFragment.class);
        assertEquals(3, songs.songAdapter.songs.size());
        click(list(songs), 3, R.id.container); // row 0 is the header
        // Tapping Highway starts playback through the service's session with all three songs
        // queued.
        settle(() -> current() != null);
        assertEquals("Highway", current().title);
        assertEquals(3, service.queue.getQueueIds().length);
        // Reaches the underlying player through the service's PlayerViewModel and AudioPlayer to
        // check it is set to play when ready.
        assertTrue(((AudioPlayer) ((PlayerViewModel) service.player).player).player.getPlayWhenReady());
    }

    @Test
    public void newPlaylistTakesTheSongsPickedForItAndShowsWithTheSongsItsAddButtonPicks() {
        MainActivity main = openMusic();
        main.binding.createPlayList.performClick();
        // A new playlist first asks for a name. OK starts SelectSongActivity with that name in the
        // play_list_detail extra.
        InputDialogFragment input = shown(main, InputDialogFragment.class);
        ((EditText) input.requireView().findViewById(R.id.text)).setText("Trip");
        ok(input);
        Intent pick = next(main);
        assertEquals(SelectSongActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("Trip", pick.getStringExtra("play_list_detail"));

        SelectSongActivity select = Robolectric.buildActivity(SelectSongActivity.class, pick).setup().get();
        settle(() -> select.songAdapter.songs.size() == 3);
        item(select.binding.itemSelectList, 2).performClick(); // Highway
        item(select.binding.itemSelectList, 0).performClick(); // Arrival
        // clearSelection confirms the pick: the screen finishes with RESULT_OK, and the playlist
        // is stored with its songs in the order they were picked.
        select.binding.clearSelection.performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        SongDao store = koin(SongDao.class);
        // The new playlist is the only one, hence index 0.
        Genre trip = store.getAllPlaylists().get(0);
        assertEquals("Trip", trip.name);
        assertEquals(List.of("Highway", "Arrival"), DataLayerTest.titles(store.getSongsOf(trip.genreId)));

        tab(main, 1);
        PlaylistFragment playlists = shown(main, PlaylistFragment.class);
        assertEquals(List.of(trip), playlists.playlistAdapter.playlists);
        click(list(playlists), 0, R.id.container);
        PlaylistDetailFragment detail = shown(main, PlaylistDetailFragment.class);
        main.binding.addSong.performClick();
        Intent add = next(main);
        // From a playlist's detail screen, the same extra key carries the playlist id as a long
        // instead of a name.
        assertEquals(trip.genreId, add.getLongExtra("play_list_detail", 0));
        SelectSongActivity more = Robolectric.buildActivity(SelectSongActivity.class, add).setup().get();
        settle(() -> more.songAdapter.songs.size() == 3);
        item(more.binding.itemSelectList, 1).performClick(); // Encore
        more.binding.clearSelection.performClick();
        // The detail list refreshes after the pick, so the test settles until it holds three
        // songs, with Encore appended last.
        settle(() -> detail.songAdapter.songs.size() == 3);
        assertEquals(List.of("Highway", "Arrival", "Encore"), DataLayerTest.titles(detail.songAdapter.songs));
    }

    @Test
    public void songMenuAddsTheSongToFavorites() {
        MainActivity main = openMusic();
        SongFragment songs = shown(main, SongFragment.class);
        click(list(songs), 2, R.id.item_menu); // Encore
        menu(songs, 1); // Add
        // The add dialog lists Favorites as a target, and the song lands in the folder with id
        // -7440.
        press(shown(main, AlertDialogFragment.class), "Favorites");
        assertEquals(List.of("Encore"), DataLayerTest.titles(koin(FolderDao.class).getFolderSongs(-7440L)));
        tab(main, 0);
        FavoriteFragment favorites = shown(main, FavoriteFragment.class);
        settle(() -> favorites.favoriteAdapter.getItemCount() > 0);
        assertTrue(list(favorites).isShown());
        // Waits past the favorite row's tap guard before tapping the tile.
        later();
        View tile = item(list(favorites), 0);
        assertEquals("Favorites", find(tile, TextView.class).getText().toString());
        tile.performClick();
        FavoriteSongsFragment favorite = shown(main, FavoriteSongsFragment.class);
        settle(() -> !favorite.songAdapter.songs.isEmpty());
        assertEquals(List.of("Encore"), DataLayerTest.titles(favorite.songAdapter.songs));
        // The folder is still found; a missing folder would report albumId -1.
        assertEquals(-7440L, koin(FolderDao.class).findFolder(-7440L).albumId);
    }

    @Test
    public void songMenuAddsTheSongToAPlaylistOfTheUsersOrToANewOne() {
        SongDao store = koin(SongDao.class);
        // A playlist created before the screen opens shows up as a target in the add dialog.
        long night = store.addSongsByName("Night Drive", List.of());
        MainActivity main = openMusic();
        SongFragment songs = shown(main, SongFragment.class);
        click(list(songs), 2, R.id.item_menu); // Encore
        menu(songs, 1); // Add
        press(shown(main, AlertDialogFragment.class), "Night Drive");
        assertEquals(List.of("Encore"), DataLayerTest.titles(store.getSongsOf(night)));
        click(list(songs), 1, R.id.item_menu); // Arrival
        menu(songs, 1);
        press(shown(main, AlertDialogFragment.class), "New playlist");
        // OK is pressed without typing a name; a second playlist is created and holds Arrival.
        ok(shown(main, InputDialogFragment.class));
        Genre created = store.getAllPlaylists().get(1);
        assertEquals(List.of("Arrival"), DataLayerTest.titles(store.getSongsOf(created.genreId)));
    }

    @Test
    public void songsHeaderSortButtonOpensTheSortSheetWhoseChoiceSortsTheSongs() {
        MainActivity main = openMusic();
        SongFragment songs = shown(main, SongFragment.class);
        // The sort button sits in the list's header row at position 0.
        click(list(songs), 0, R.id.sort_song);
        press(shown(main, AlertDialogFragment.class), "Z to A");
        // The new order arrives after the dialog closes, so the test waits for Highway to lead
        // before comparing the whole Z-to-A order.
        settle(() -> songs.songAdapter.songs.get(0).title.equals("Highway"));
        assertEquals(List.of("Highway", "Encore", "Arrival"), DataLayerTest.titles(songs.songAdapter.songs));
    }

    @Test
    public void songMenuDeletesTheSongFromTheDeviceAndTheList() {
        MainActivity main = openMusic();
        SongFragment songs = shown(main, SongFragment.class);
        click(list(songs), 2, R.id.item_menu); // Encore
        menu(songs, 3); // Delete
        // Delete needs confirmation in ButtonDialogFragment. Afterwards both the list and the file
        // on storage lose Encore.
        press(shown(main, ButtonDialogFragment.class), "Delete");
        settle(() -> songs.songAdapter.songs.size() == 2);
        assertEquals(List.of("Arrival", "Highway"), DataLayerTest.titles(songs.songAdapter.songs));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Music/Live/Encore.wav").exists());
    }

    @Test
    public void albumsTabListsFolderAlbumsAndOpensOneWithItsSongsAndGoesBack() {
        MainActivity main = openMusic();
        tab(main, 3);
        AlbumsFragment albums = shown(main, AlbumsFragment.class);
        // Adapter index 1 is Road Trip, shown at list row 2 because one row comes before the
        // albums.
        assertEquals("Road Trip", albums.albumAdapter.albums.get(1).title);
        later();
        item(list(albums), 2).performClick();
        idle();
        AlbumDetailFragment album = shown(main, AlbumDetailFragment.class);
        settle(() -> !album.songAdapter.songs.isEmpty());
        // Compared as a set, so the album's song order is left unchecked.
        assertEquals(Set.of("Arrival", "Highway"), new HashSet<>(DataLayerTest.titles(album.songAdapter.songs)));
        // The detail's back button removes it and leaves AlbumsFragment attached.
        album.requireView().findViewById(R.id.back).performClick();
        idle();
        assertTrue(shown(main, AlbumsFragment.class).requireView().isAttachedToWindow());
        assertFalse(album.isAdded());
    }

    @Test
    public void settingsFromTheMenuStoreThemeAndExtraActions() {
        MainActivity main = openMusic();
        // Opens the overflow PowerMenu anchored on the root layout; entry 1 starts
        // SettingsActivity.
        main.menu(main.binding.rootLayout);
        main.powerMenu.getMenuListView().performItemClick(null, 1, 0);
        Intent intent = next(main);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ContextHelper prefs = settings.getSettings();
        // Tapping the extra-actions row flips the stored flag, whichever way it started.
        boolean extra = prefs.isExtraActionsEnabled();
        settings.binding.extraActionsContainer.performClick();
        assertEquals(!extra, prefs.isExtraActionsEnabled());
        settings.binding.themeContainer.performClick();
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the theme list is dark. Picking it stores dark_theme and then starts the
        // launcher activity.
        themes.getListView().performItemClick(null, 2, 0); // dark
        assertEquals("dark_theme", prefs.getThemeName());
        assertTrue(next(settings).hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void searchButtonOpensSearchWhichFindsSongsByTitle() {
        MainActivity main = openMusic();
        shown(main, LibraryFragment.class).getBinding().trailingButton.performClick();
        SearchFragment search = shown(main, SearchFragment.class);
        // The search follows the text field; a title match fills the songs section at row 0 of the
        // results list.
        search.binding.searchSrcText.setText("high");
        settle(() -> !search.searchAdapter.songAdapter.songs.isEmpty());
        assertEquals(List.of("Highway"), DataLayerTest.titles(search.searchAdapter.songAdapter.songs));
        assertTrue(item(list(search), 0).getHeight() > 0); // the songs section shows
        search.binding.searchSrcText.setText("unknown"); // the untagged songs' artist
        settle(() -> !search.searchAdapter.artistAdapter.artists.isEmpty());
        assertEquals(MediaStore.UNKNOWN_STRING, search.searchAdapter.artistAdapter.artists.get(0).name);
        assertTrue(item(list(search), 2).getHeight() > 0); // the artists section shows
        // Back closes the search and returns to the library pages with all three songs.
        main.onBackPressed();
        SongFragment songs = shown(main, SongFragment.class);
        assertTrue(songs.requireView().isAttachedToWindow()); // the library's pages show again
        assertEquals(3, songs.songAdapter.songs.size());
    }
}
