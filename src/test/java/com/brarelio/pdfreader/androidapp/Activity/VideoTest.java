/*
 * Robolectric tests that drive three dashboard tabs: a video folder and its player, the chat-room
 * call screen, and the status saver with its saved copies. Static builders (moviesFolder, call,
 * statuses) set up files or server data, open the dashboard through tab, and return the screen the
 * tests then act on. Started activities are never launched on their own: each test takes the
 * started Intent with next and builds that activity itself. The item, next, idle, assertShared,
 * splash and loadRemoteSettings helpers come from AppTest.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.AppLauncher;
import com.brarelio.pdfreader.androidapp.AppTest;
import com.brarelio.pdfreader.androidapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.media.ui.ImagesFragment;
import app.media.ui.MixedImagesFragment;
import app.media.ui.SavedImagesFragment;
import app.media.ui.StatusSaverFragment;
import app.media.ui.VideoListFragment;
import app.media.ui.VideosFragment;
import app.util.MediaManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Videos (jobs 11-12), the "Sax video call" (13) and the WhatsApp status saver (14-16). */
public class VideoTest extends AppTest {

    /**
     * Makes the parent directories, then creates a zero-length file, truncating any existing one.
     * Empty files are enough here because the tests only need the files to be listed, moved or
     * copied, not decoded.
     */
    static File touch(File file) throws IOException {
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no view has that id.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The dashboard with the given tab tapped; the tab's fragment is the top one. */
    static Fragment tab(int id) {
        // Runs before the dashboard is built, so the remote settings are already stored when its
        // tabs and ad slots read them.
        loadRemoteSettings();
        DashboardActivity board = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        board.findViewById(id).performClick();
        // Runs the main looper so the tab's fragment transaction is committed before frameLayout
        // is looked up.
        idle();
        return board.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Videos tab → the Movies folder, holding clip.mp4 and trip.mp4. */
    static VideoActivity moviesFolder() throws IOException {
        // Both files exist before the tab is built, so the folder scan sees them and the row
        // reports "2 Videos".
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        touch(new File(movies, "clip.mp4"));
        touch(new File(movies, "trip.mp4"));
        VideosFragment videos = (VideosFragment) tab(R.id.llVideo);
        View row = item(videos.recyclerView, 1);
        assertEquals("Movies", text(row, R.id.tvName));
        assertEquals("2 Videos", text(row, R.id.tvVideoCount));
        row.findViewById(R.id.llMain).performClick();
        // The dashboard's activity only records the start, so the VideoActivity is built by hand
        // from the recorded Intent.
        return Robolectric.buildActivity(VideoActivity.class, next(videos.getActivity())).setup().get();
    }

    @Test
    public void videosTabOpensAFolderAndPlaysTheTappedVideo() throws IOException {
        VideoActivity folder = moviesFolder();
        View row = item(folder.recyclerView, 1); // row 0 is the ad slot
        String name = text(row, R.id.tvName);
        row.findViewById(R.id.llMain).performClick();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next(folder)).setup().get();
        assertEquals(name, text(player.getWindow().getDecorView(), R.id.title_v));
        // Checks that the player was handed the path of the tapped file, assuming the displayed
        // name is the file name.
        assertTrue(shadowOf(player.videoView).getVideoPath().endsWith(name));

        // next and previous wrap around the folder's videos
        player.findViewById(R.id.forward_btn).performClick();
        // With two videos, starting on A: the first forward gives B and the second wraps back to
        // A. Rewinding from A then wraps to the last video, B, so the title differs.
        player.findViewById(R.id.forward_btn).performClick();
        assertEquals(name, text(player.getWindow().getDecorView(), R.id.title_v));
        player.findViewById(R.id.rewind_btn).performClick();
        assertFalse(name.equals(text(player.getWindow().getDecorView(), R.id.title_v)));
    }

    @Test
    public void playerLockHidesTheControlsUntilUnlocked() throws IOException {
        VideoActivity folder = moviesFolder();
        item(folder.recyclerView, 1).findViewById(R.id.llMain).performClick();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next(folder)).setup().get();
        // Locking sets isLocked, hides the bottom controls and disables the seek bar. Unlocking
        // uses a different view, unlock_imgview, because the lock button sits inside the hidden
        // controls.
        player.findViewById(R.id.locked).performClick();
        assertTrue(player.isLocked);
        assertEquals(View.GONE, player.findViewById(R.id.bottom_lay_relative).getVisibility());
        assertFalse(player.findViewById(R.id.video_seekbar).isEnabled());
        player.findViewById(R.id.unlock_imgview).performClick();
        assertFalse(player.isLocked);
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_lay_relative).getVisibility());
        assertTrue(player.findViewById(R.id.video_seekbar).isEnabled());
    }

    @Test
    public void videoMenuSharesAndDeletesTheVideo() throws IOException {
        VideoActivity folder = moviesFolder();
        View row = item(folder.recyclerView, 1);
        // Built from the displayed name, so this relies on the row showing the file name
        // unchanged.
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/" + text(row, R.id.tvName));
        row.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly instead of clicking a shown menu item, because
        // Robolectric records the PopupMenu without displaying it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuShare));
        // Share goes through a chooser: the started Intent is the chooser, and the actual send
        // Intent is its EXTRA_INTENT.
        Intent share = next(folder).getParcelableExtra(Intent.EXTRA_INTENT);
        assertShared(video, share, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Reuses the same popup, so the delete acts on the row that was shared. The delete only
        // happens after the confirmation dialog's positive button is pressed.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the file removal and the adapter update run on the main looper before the counts
        // are checked.
        idle();
        assertFalse(video.exists());
        assertEquals(2, folder.recyclerView.getAdapter().getItemCount()); // ad slot + the other video
        // After the first delete the remaining video moves up to position 1, so the same position
        // now targets it.
        item(folder.recyclerView, 1).findViewById(R.id.imgMore).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, folder.recyclerView.getAdapter().getItemCount()); // the row that moved up is deleted too
    }

    /** Dashboard's chat rooms → a room → the connecting screen → the call, with a front camera. */
    static VideoCallActivity call() throws InterruptedException {
        // Loads the server data into MediaManager first; the rooms list and the call's video both
        // come from those lists.
        splash();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A default CameraInfo has facing 0, which is the back camera, so camera 0 is back-facing
        // and camera 1 is front-facing.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        MixedImagesFragment rooms = (MixedImagesFragment) tab(R.id.llSaxCall);
        View room = item(rooms.recyclerView, 1);
        String name = text(room, R.id.tvName);
        room.findViewById(R.id.llMain).performClick();
        ConnectToServerActivity connect = Robolectric.buildActivity(ConnectToServerActivity.class, next(rooms.getActivity())).setup().get();
        assertEquals("Connecting to " + name + "...", text(connect.getWindow().getDecorView(), R.id.tvName));
        // Advances the clock by exactly the connect delay, which makes the screen start the call
        // and finish itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ConnectToServerActivity.CONNECT_DELAY));
        assertTrue(connect.isFinishing());
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, next(connect)).setup().get();
        assertEquals(name, text(call.getWindow().getDecorView(), R.id.tvName));
        return call;
    }

    @Test
    public void chatRoomCallPlaysAServerVideoAndDropsAfterAWhile() throws Exception {
        VideoCallActivity call = call();
        // Gives the call three seconds to pick its server video before the chosen URI is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        String video = shadowOf(call.videoView).getVideoURIString();
        // Passes the URI as the failure message, so a mismatch shows which video was picked.
        assertTrue(video, MediaManager.nameList.contains(video));
        // Robolectric's VideoView never prepares media, so the prepared callback is fired by hand
        // to hide the connecting overlay.
        shadowOf(call.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, call.findViewById(R.id.llConnecting).getVisibility());

        // Another twenty seconds, twenty-three seconds in all from the call's start, brings up the
        // dropped-call dialog that the test expects.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        Dialog dropped = ShadowDialog.getLatestDialog();
        assertTrue(dropped.isShowing());
        dropped.findViewById(R.id.btnTryAgain).performClick();
        idle();
        assertTrue(call.isFinishing());
    }

    @Test
    public void callEndsOnlyAfterConfirming() throws Exception {
        VideoCallActivity call = call();
        // Back alone must not end the call; only the confirmed end button finishes it.
        call.onBackPressed();
        assertFalse(call.isFinishing());
        call.findViewById(R.id.imgCallEnd).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(call.isFinishing());
    }

    /** The status saver tab, with one image and one video status posted on WhatsApp. */
    static StatusSaverFragment statuses() throws IOException {
        // The status folders are fixed when first read, under the first test's storage; a phone has one
        // storage, so the app's file provider is to serve that one too.
        ShadowEnvironment.setExternalStorageDirectory(StatusSaverFragment.whatsAppStatusDir.getParentFile().getParentFile().getParentFile().toPath());
        // Written as a real image with one colour so the saved copy has content, which lets the
        // test check length > 0.
        AppLauncher.writeImage(new File(StatusSaverFragment.whatsAppStatusDir, "s1.jpg"), 0xff00ff00);
        touch(new File(StatusSaverFragment.whatsAppStatusDir, "v1.mp4"));
        return (StatusSaverFragment) tab(R.id.llStatusSaver);
    }

    /**
     * Returns the first child fragment of the given type and fails the test if there is none, for
     * example if the view pager has not attached that page yet.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void statusImageIsSavedAndASecondTapDeletesTheCopy() throws IOException {
        // Created in the "old" subfolder before the tab is built, so the list also counts images
        // in subfolders: 2 items instead of 1.
        AppLauncher.writeImage(new File(StatusSaverFragment.whatsAppStatusDir, "old/s0.jpg"), 0xff0000ff);
        ImagesFragment images = child(statuses(), ImagesFragment.class);
        assertEquals(2, images.recyclerView.getAdapter().getItemCount()); // a subfolder's image too
        // Uses the app's own folder for saved images, so the test checks the same place the save
        // button writes to.
        File saved = new File(MediaManager.createAppFolder("Whatsapp Image"), "s1.jpg");
        View status = item(images.recyclerView, 0);
        // Saving toggles: the first tap copies the status, and a second tap on the same row
        // deletes the copy.
        status.findViewById(R.id.imgSave).performClick();
        assertTrue(saved.length() > 0);
        status.findViewById(R.id.imgSave).performClick();
        assertFalse(saved.exists());
    }

    @Test
    public void statusVideoPlaysAndIsDownloaded() throws IOException {
        touch(new File(StatusSaverFragment.whatsAppStatusDir, "old/v0.mp4"));
        StatusSaverFragment status = statuses();
        // Page 1 holds the video list. Idling lets the pager attach that page before child looks
        // for it.
        status.viewPager.setCurrentItem(1);
        idle();
        VideoListFragment videos = child(status, VideoListFragment.class);
        assertEquals(2, videos.recyclerView.getAdapter().getItemCount()); // a subfolder's video too
        item(videos.recyclerView, 0).findViewById(R.id.imgThumbnail).performClick();
        Intent play = next(status.getActivity());
        // Wrapping both sides in File normalizes the paths, so separator differences do not fail
        // the comparison.
        assertEquals(new File(StatusSaverFragment.whatsAppStatusDir, "v1.mp4").getPath(), new File(play.getStringExtra("videoPath")).getPath());
        StatusPlayerActivity player = Robolectric.buildActivity(StatusPlayerActivity.class, play).setup().get();
        player.findViewById(R.id.imgDownload).performClick();
        assertTrue(new File(MediaManager.createAppFolder("Whatsapp Video"), "v1.mp4").exists());
        // After a download the same button offers to delete the copy, so its label changes.
        assertEquals("Delete", text(player.getWindow().getDecorView(), R.id.tvDownload));
    }

    @Test
    public void statusSlideRepostsToWhatsAppAndShares() throws IOException {
        ImagesFragment images = child(statuses(), ImagesFragment.class);
        item(images.recyclerView, 0).findViewById(R.id.imgThumbnail).performClick();
        ImageSlideActivity slide = Robolectric.buildActivity(ImageSlideActivity.class, next(images.getActivity())).setup().get();
        File status = new File(StatusSaverFragment.whatsAppStatusDir, "s1.jpg");
        slide.findViewById(R.id.imgWhatsapp).performClick();
        Intent repost = next(slide);
        // The repost is addressed directly to one package and is not wrapped in a chooser, unlike
        // the share below, so its stream extra is read from the started Intent itself.
        assertEquals("com.whatsapp", repost.getPackage());
        assertShared(status, repost, repost.getParcelableExtra(Intent.EXTRA_STREAM));
        slide.findViewById(R.id.imgShare).performClick();
        Intent share = next(slide).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertShared(status, share, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savedStatusesListTheCopiesAndDeleteOne() throws IOException {
        StatusSaverFragment status = statuses();
        // Saves s1.jpg first, so the saved list has exactly one copy to show.
        item(child(status, ImagesFragment.class).recyclerView, 0).findViewById(R.id.imgSave).performClick();
        status.getView().findViewById(R.id.imgSaved).performClick();
        SavedStatusActivity saved = Robolectric.buildActivity(SavedStatusActivity.class, next(status.getActivity())).setup().get();
        // Lets SavedStatusActivity attach its fragments before they are searched.
        idle();
        // Keeps the last SavedImagesFragment found; if there is none, the next line fails with
        // NullPointerException.
        SavedImagesFragment images = null;
        for (Fragment f : saved.getSupportFragmentManager().getFragments()) {
            if (f instanceof SavedImagesFragment) images = (SavedImagesFragment) f;
        }
        RecyclerView list = images.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        item(list, 0).findViewById(R.id.imgThumbnail).performClick();
        ImageSlideActivity slide = Robolectric.buildActivity(ImageSlideActivity.class, next(saved)).setup().get();
        // A slide opened from a saved copy offers Delete, and the delete also closes the slide.
        assertEquals("Delete", text(slide.getWindow().getDecorView(), R.id.tvDownload));
        slide.findViewById(R.id.imgDownload).performClick();
        assertFalse(new File(MediaManager.createAppFolder("Whatsapp Image"), "s1.jpg").exists());
        assertTrue(slide.isFinishing());
    }
}
