/*
 * Tests the now-playing screen, shuffle-all and the lyrics editor on top of MusicTest's setup and
 * helpers, through a MusicTest instance whose @Before method this class's own @Before calls. Two
 * more shadows carry data from the service's MediaSession back to the music screen.
 * SessionMetadata passes published metadata and queue changes to the controller that open()
 * records, and SessionQueue answers the controller's queue reads from what the session last
 * published. The static controller is cleared before each test, so a controller from an earlier
 * test is never called.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.widget.EditText;

import com.brarelio.pdfreader.androidapp.AppTest;
import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaController;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.DataLayerTest;
import app.album.data.FolderDao;
import app.databinding.PlayerControlsBinding;
import app.model2.PlayerState;
import app.ui.alert.AlertDialogFragment;
import app.ui.alert.InputDialogFragment;
import app.ui.library.LyricFragment;
import app.ui.library.SongDetailFragment;
import app.ui.library.SongFragment;

import static com.brarelio.pdfreader.androidapp.Activity.MusicTest.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The now-playing screen (job 25), its lyrics (job 31) and shuffle-all, through the music screen and the playback service. */
@Config(shadows = {MusicTest.SessionControls.class, MusicTest.AudioOutput.class, NowPlayingTest.SessionMetadata.class, NowPlayingTest.SessionQueue.class})
public class NowPlayingTest extends AppTest {
    // Used for its service and current(); the static helpers come in by static import.
    final MusicTest music = new MusicTest();

    /**
     * The system's session service: hands the song and the queue a session publishes to the music
     * screen's controller (the compat session sends them only through the framework's binder).
     */
    @Implements(MediaSession.class)
    public static class SessionMetadata {
        static MediaController controller;
        static List<MediaSession.QueueItem> queue = List.of();
        static CharSequence title;

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // Metadata reaches the controller's callbacks at once; with no controller recorded it
            // is dropped.
            if (controller != null) shadowOf(controller).executeOnMetadataChanged(metadata);
        }

        @Implementation
        protected void setQueue(List<MediaSession.QueueItem> items) {
            // The queue is always stored, but callbacks hear about it through a post to the main
            // looper, so they run only when that looper is idled.
            queue = items;
            if (controller != null) new Handler(Looper.getMainLooper()).post(() -> shadowOf(controller).getCallbacks().forEach(c -> c.onQueueChanged(items)));
        }

        @Implementation
        protected void setQueueTitle(CharSequence queueTitle) { title = queueTitle; }
    }

    /** Robolectric's controller, reading the queue the session last published. */
    @Implements(MediaController.class)
    public static class SessionQueue extends ShadowMediaController {
        /**
         * Returns whatever the session last published, or an empty list before any publish.
         */
        @Implementation
        protected List<MediaSession.QueueItem> getQueue() { return SessionMetadata.queue; }

        @Implementation
        protected CharSequence getQueueTitle() { return SessionMetadata.title; }
    }

    MainActivity open() {
        MainActivity main = openMusic();
        // Unwraps the screen's compat controller to the framework MediaController that
        // SessionMetadata calls back.
        SessionMetadata.controller = (MediaController) main.mainViewModel.mediaPlaybackConnection.getMediaController().getMediaController();
        return main;
    }

    @Before
    public void songs() throws Exception {
        // Cleared before the service is built, so session updates during setup go nowhere.
        SessionMetadata.controller = null;
        // JUnit runs only this class's @Before methods, so MusicTest's setup is called here by
        // hand.
        music.music();
    }

    PlayerState state(MainActivity main) {
        // idle() first, so the player-state LiveData holds the latest update.
        idle();
        return main.songDetailViewModel.playerState.getValue();
    }

    @Test
    public void nowPlayingFromTheMiniPlayerShowsTheWaveformPlaysPausesSkipsShufflesRepeatsAndSeeks() {
        MainActivity main = open();
        // Row 1 is Arrival.
        click(list(shown(main, SongFragment.class)), 1, R.id.container); // Arrival
        settle(() -> music.current() != null);
        main.binding.bottomControls.performClick();
        PlayerControlsBinding screen = shown(main, SongDetailFragment.class).binding2;
        // The description is built from the WAV file's format: 128 kbps at 8.0 kHz.
        assertEquals("WAV 128 KBPS 8.0 KHZ", screen.descriptionText.getText().toString());
        // Arrival is first in the three-song queue.
        assertEquals("1/3", screen.queuePositionText.getText().toString());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(main).state);
        settle(() -> main.songDetailViewModel.artwork.getValue().length > 0); // the waveform reads the song's file
        assertTrue(main.songDetailViewModel.artwork.getValue().length > 0);

        screen.playButton.performClick();
        // Paused, the screen settles: the main looper runs out of work.
        ShadowLooper looper = shadowOf(getMainLooper());
        // Runs tasks one at a time, up to 1000, so a looper that keeps getting new work fails the
        // assertion below instead of hanging.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) looper.runOneTask();
        assertTrue(looper.isIdle());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state(main).state);
        screen.playButton.performClick();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(main).state);
        // Next moves the service's queue to Encore at once; the screen's current data catches up
        // only after idling.
        screen.nextButton.performClick();
        assertEquals("Encore", music.current().title);
        settle(() -> { idle(); return main.songDetailViewModel.currentData.getValue().id == music.current().id; });
        screen.shareButton.performClick();
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream's string form must equal the song's stored path.
        assertEquals(music.current().path, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertFalse(screen.favoriteButton.isSelected());
        screen.favoriteButton.performClick();
        settle(() -> { idle(); return screen.favoriteButton.isSelected(); });
        assertTrue(screen.favoriteButton.isSelected());
        // The favorite button stores Encore in folder -7440, the same folder the Favorites choice
        // fills in MusicTest.
        assertEquals(List.of("Encore"), DataLayerTest.titles(koin(FolderDao.class).getFolderSongs(-7440L)));
        // One tap each sets shuffle to all and repeat to one.
        screen.shuffleButton.performClick();
        screen.repeatButton.performClick();
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, state(main).shuffleMode);
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ONE, state(main).repeatMode);

        screen.waveformView.layout(0, 0, 1000, 100); // the Encore file lasts 1 s: the middle is 500 ms
        // A down and an up at x = 500 on a 1000-wide view is 500/1000 of a 1000 ms file, so the
        // player seeks to 500 ms.
        screen.waveformView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 50, 0));
        screen.waveformView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 50, 0));
        assertEquals(Long.valueOf(500), music.service.player.getCurrentPosition());
    }

    @Test
    public void shuffleAllFromTheSongsScreenPlaysAllSongsShuffled() {
        MainActivity main = open();
        // The shuffle button sits in the songs header at row 0.
        click(list(shown(main, SongFragment.class)), 0, R.id.shuffle_song);
        settle(() -> music.current() != null);
        Set<Long> queued = new HashSet<>();
        // Collected into a set so the check holds for any shuffled order: three distinct ids are
        // queued, and the playing song is one of them.
        for (long id : music.service.queue.getQueueIds()) queued.add(id);
        assertEquals(3, queued.size());
        assertTrue(queued.contains(music.current().id));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(main).state);
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, state(main).shuffleMode);
    }

    @Test
    public void lyricsEditorSavesTheTypedLyricsToTheSongFile() throws Exception {
        MainActivity main = open();
        click(list(shown(main, SongFragment.class)), 1, R.id.container); // Arrival
        settle(() -> music.current() != null);
        main.binding.bottomControls.performClick();
        // On the now-playing screen, the lyrics area opens LyricFragment; its edit button, then
        // Edit lyrics, opens a text input.
        shown(main, SongDetailFragment.class).requireView().findViewById(R.id.lyrics_container).performClick();
        LyricFragment lyrics = shown(main, LyricFragment.class);
        lyrics.getBinding().editButton.performClick();
        press(shown(main, AlertDialogFragment.class), "Edit lyrics");
        InputDialogFragment input = shown(main, InputDialogFragment.class);
        ((EditText) input.requireView().findViewById(R.id.text)).setText("Miles of open road");
        press(input, "Save");
        // Save updates the fragment's lyrics state and writes the LYRICS tag into the WAV file,
        // which is read back with jaudiotagger.
        assertEquals("Miles of open road", lyrics.getState().lyrics.getValue());
        File song = new File(Environment.getExternalStorageDirectory(), "Music/Road Trip/Arrival.wav");
        assertEquals("Miles of open road", AudioFileIO.read(song).getTag().getFirst(FieldKey.LYRICS));
    }
}
