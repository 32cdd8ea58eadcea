/*
 * Robolectric tests that drive the secret gallery through its screens. Each test builds an
 * activity from the intent the previous screen produced, taps views by id, and then checks files
 * on external storage, stored preferences and the path mapping in MediaManager.database. Static
 * helpers type PIN digits, compute where a hidden copy should land, create an empty video and
 * register it with the media player shadow, and walk from the dashboard drawer into a named
 * folder. Most tests store "password" first. The one that leaves it unset walks through PIN setup
 * and the security question, handing each result code back innermost first. Waits use idle or
 * settle because the asserted file moves are only checked once the looper or a polled condition
 * catches up.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brarelio.pdfreader.androidapp.AppTest;
import com.brarelio.pdfreader.androidapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.media.ui.HiddenImageFragment;
import app.media.ui.HiddenVideoFragment;
import app.model.Category;
import app.ui.adapter.HiddenImageAdapter;
import app.ui.adapter.SecretImageAdapter;
import app.util.MediaManager;
import app.util.MediaType;
import common.util.ListUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The locked secret gallery (jobs 17-23): hiding photos and videos behind a PIN, setting and
 * recovering the PIN, unlocking, restoring/deleting hidden files, and the secret pager's file actions.
 */
public class SecretGalleryTest extends AppTest {

    /**
     * Clicks the keypad button for each character: c - '0' indexes ids, so "1234" clicks tv1, tv2,
     * tv3, tv4. Only the characters 0-9 are valid here; any other character gives an index outside
     * the array and throws ArrayIndexOutOfBoundsException.
     */
    static void type(Activity a, String digits) {
        int[] ids = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
        for (char c : digits.toCharArray()) a.findViewById(ids[c - '0']).performClick();
    }

    /**
     * Computes where a hidden copy is expected: the file name with every dot turned into an
     * underscore, inside the folder createAppFolder returns. For example, "clip.mp4" hidden under
     * ".Hidden Video" becomes "clip_mp4". It only builds the path and does not check that the file
     * exists.
     */
    static File hidden(String folder, File file) {
        return new File(MediaManager.createAppFolder(folder), file.getName().replace('.', '_'));
    }

    /** A video the media player can open. */
    static File video(String path) throws IOException {
        // The path is relative to the external storage root, for example "Movies/clip.mp4".
        File video = new File(Environment.getExternalStorageDirectory(), path);
        // Parent folders are created first so that FileOutputStream does not fail with
        // FileNotFoundException. The file is left empty, and playback depends on playable.
        video.getParentFile().mkdirs();
        new FileOutputStream(video).close();
        return video;
    }

    /**
     * Registers the file's Uri with ShadowMediaPlayer as a source lasting 5000 ms with no
     * preparation delay, so a MediaPlayer opened on that exact path can prepare.
     */
    static void playable(File video) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /** Drawer → the secret gallery, its folders listed. */
    static SecretGalleryActivity secretGallery() {
        loadRemoteSettings();
        DashboardActivity board = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        board.onNavigationItemSelected(new RoboMenuItem(R.id.navSecretGallery));
        // The gallery is built from the intent that the drawer selection produced. idle then runs
        // posted work so that items is filled before callers read it.
        SecretGalleryActivity gallery = Robolectric.buildActivity(SecretGalleryActivity.class, next(board)).setup().get();
        idle();
        return gallery;
    }

    /** The secret gallery's folder with this name, opened. */
    static <T extends Activity> T open(String folder, Class<T> screen) {
        SecretGalleryActivity gallery = secretGallery();
        // Clicks llMain on every category whose name matches, not only the first, and skips null
        // entries.
        for (int i = 0; i < gallery.items.size(); i++) {
            Category category = gallery.items.get(i);
            if (category != null && category.name.equals(folder)) item(gallery.recyclerView, i).findViewById(R.id.llMain).performClick();
        }
        Intent next = next(gallery);
        // Fails here if the folder name matched nothing or opened a different screen, before the
        // expected screen is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Selects the Camera folder's first photo and taps Hide, then the rewarded ad's Watch. */
    static File hideFirstCameraPhoto(SecretImageActivity folder) {
        // The path comes from the static selectedItems at index 1, the same position clicked next.
        // Index 0 is the ad slot counted in the first test.
        File photo = new File(SecretImageActivity.selectedItems.get(1).path);
        item(folder.recyclerView, 1).findViewById(R.id.llMain).performClick();
        // Selecting a photo must reveal the Hide bar before Hide can be tapped.
        assertEquals(View.VISIBLE, folder.findViewById(R.id.llHide).getVisibility());
        folder.findViewById(R.id.btnHide).performClick();
        // Hide first shows a rewarded-ad dialog, and the hide only goes ahead after its Watch
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        idle();
        return photo;
    }

    @Test
    public void hidingAPhotoMovesItIntoTheHiddenFolderAndRecordsWhereItCameFrom() {
        // With a PIN already stored, hiding skips the password setup that
        // firstHideAsksForAPasswordTwiceAndASecurityQuestion walks through.
        ListUtils.putString("password", "1234");
        SecretImageActivity camera = open("Camera", SecretImageActivity.class);
        assertEquals(3, camera.recyclerView.getAdapter().getItemCount()); // ad slot + 2 photos
        File photo = hideFirstCameraPhoto(camera);
        File hidden = hidden(".Hidden Image", photo);
        // Polls until both the hidden copy exists and the success toast is showing.
        settle(() -> hidden.exists() && "File hide successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(photo.exists());
        // The database maps the hidden path back to the photo's original absolute path, which is
        // what a later restore needs.
        assertEquals(photo.getAbsolutePath(), MediaManager.database.getRealPath(hidden.getAbsolutePath()));
        assertEquals(DashboardActivity.class.getName(), next(camera).getComponent().getClassName());
    }

    @Test
    public void firstHideAsksForAPasswordTwiceAndASecurityQuestion() {
        // No password is stored here, so the hide starts SetPasswordActivity for a result instead
        // of moving the file.
        SecretImageActivity camera = open("Camera", SecretImageActivity.class);
        File photo = hideFirstCameraPhoto(camera);
        Intent setPassword = shadowOf(camera).getNextStartedActivityForResult().intent;
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, setPassword).setup().get();
        type(set, "1234");
        set.findViewById(R.id.tvOk).performClick();
        // A second entry that differs from the first ("4321" against "1234") is rejected with a
        // toast.
        type(set, "4321");
        set.findViewById(R.id.tvOk).performClick();
        assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
        // The long press on delete comes before the retyped "1234", which then matches and is
        // saved.
        set.findViewById(R.id.tvDelete).performLongClick();
        type(set, "1234");
        set.findViewById(R.id.tvOk).performClick();
        assertEquals("1234", ListUtils.getPassword());

        // After the PIN is saved, SetPasswordActivity starts the security question, also for a
        // result.
        Intent question = shadowOf(set).getNextStartedActivityForResult().intent;
        SecurityQuestionActivity ask = Robolectric.buildActivity(SecurityQuestionActivity.class, question).setup().get();
        ((EditText) ask.findViewById(R.id.etAnswer)).setText("Paris");
        ask.findViewById(R.id.btnConfirm).performClick();
        // Only an answer was typed, so the saved question is whatever the screen shows by default.
        assertEquals("1. Where were you born?", ListUtils.getPreferences().getString("question", ""));
        assertEquals("Paris", ListUtils.getPreferences().getString("answer", ""));
        // Results are delivered by hand, innermost first. The question's result makes
        // SetPasswordActivity finish, and its result then lets the Camera screen finish the hide.
        shadowOf(set).receiveResult(question, shadowOf(ask).getResultCode(), new Intent());
        assertTrue(set.isFinishing());
        shadowOf(camera).receiveResult(setPassword, shadowOf(set).getResultCode(), new Intent());
        settle(() -> !photo.exists());
        assertTrue(hidden(".Hidden Image", photo).exists());
    }

    @Test
    public void secretVideoPlaysOnTapSharesAndHidesWhenSelected() throws IOException {
        ListUtils.putString("password", "1234");
        File clip = video("Movies/clip.mp4");
        // The clip is made playable before the folder opens, so the player built from the tap can
        // prepare it.
        playable(clip);
        SecretVideoActivity videos = open("All Video", SecretVideoActivity.class);
        // Row 1 is the clip, because index 0 of the list is taken by another slot.
        item(videos.recyclerView, 1).findViewById(R.id.llMain).performClick();
        idle();
        SecretVideoPlayerActivity player = Robolectric.buildActivity(SecretVideoPlayerActivity.class, next(videos)).setup().get();
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.title_v)).getText().toString());
        item(videos.recyclerView, 1).findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the Share item instead of clicking a menu
        // row.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuShare));
        // The chooser intent wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = next(videos).getParcelableExtra(Intent.EXTRA_INTENT);
        assertShared(clip, share, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Ticking the checkbox selects without playing, and the Hide label shows the selected
        // count.
        item(videos.recyclerView, 1).findViewById(R.id.checkBox).performClick();
        assertEquals("Hide (1)", ((TextView) videos.findViewById(R.id.btnHide)).getText().toString());
        videos.findViewById(R.id.btnHide).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        File hidden = hidden(".Hidden Video", clip);
        settle(() -> hidden.exists() && !clip.exists());
        // The video hide records the same original-path mapping as the photo hide.
        assertEquals(clip.getAbsolutePath(), MediaManager.database.getRealPath(hidden.getAbsolutePath()));
    }

    @Test
    public void hiddenFilesOpenOnlyWithTheRightPin() {
        SecretGalleryActivity gallery = secretGallery();
        gallery.findViewById(R.id.imgHidden).performClick();
        // With no hidden files, tapping the hidden icon only shows a toast and opens no PIN
        // screen.
        assertEquals("No hidden data found", ShadowToast.getTextOfLatestToast());
        ListUtils.putString("password", "4321");
        ListUtils.putString("answer", "May");
        // After a password and answer are stored, the same tap starts PasswordActivity.
        gallery.findViewById(R.id.imgHidden).performClick();
        PasswordActivity pin = Robolectric.buildActivity(PasswordActivity.class, next(gallery)).setup().get();
        type(pin, "1111");
        pin.findViewById(R.id.tvOk).performClick();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // The long press on delete comes before the correct PIN is typed after the wrong attempt.
        pin.findViewById(R.id.tvDelete).performLongClick();
        type(pin, "4321");
        pin.findViewById(R.id.tvOk).performClick();
        assertEquals(HiddenActivity.class.getName(), next(pin).getComponent().getClassName());
    }

    @Test
    public void securityAnswerLetsTheUserSetANewPin() {
        ListUtils.putString("password", "1111");
        ListUtils.putString("question", "2. When is your birthday?");
        ListUtils.putString("answer", "May");
        // Built without an intent, the screen acts as the plain unlock screen, offering the
        // forgot-password link.
        PasswordActivity pin = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        pin.findViewById(R.id.tvForgetPassword).performClick();
        SecurityQuestionActivity ask = Robolectric.buildActivity(SecurityQuestionActivity.class, next(pin)).setup().get();
        assertEquals("2. When is your birthday?", ((TextView) ask.findViewById(R.id.tvQuestion)).getText().toString());
        ((EditText) ask.findViewById(R.id.etAnswer)).setText("June");
        ask.findViewById(R.id.btnConfirm).performClick();
        // A wrong answer only shows a toast, and the same screen accepts another try.
        assertEquals("The answer is wrong, please try again.", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.etAnswer)).setText("May");
        ask.findViewById(R.id.btnConfirm).performClick();
        Intent reset = next(ask);
        // The correct answer reopens PasswordActivity with isFromReset true. That instance takes
        // the new PIN twice and then saves it.
        assertTrue(reset.getBooleanExtra("isFromReset", false));
        PasswordActivity newPin = Robolectric.buildActivity(PasswordActivity.class, reset).setup().get();
        type(newPin, "2468");
        newPin.findViewById(R.id.tvOk).performClick();
        type(newPin, "2468");
        newPin.findViewById(R.id.tvOk).performClick();
        assertEquals("2468", ListUtils.getPassword());
        assertEquals(HiddenActivity.class.getName(), next(newPin).getComponent().getClassName());
    }

    @Test
    public void hiddenPhotosAreViewedAndDeletedAndHiddenVideosPlayedAndRestored() throws IOException {
        loadRemoteSettings();
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.png");
        // Files are hidden through MediaManager.hideFile directly, bypassing the ad and PIN flow.
        MediaManager.hideFile(photo.getAbsolutePath(), MediaType.IMAGE);
        File clip = video("Movies/clip.mp4");
        MediaManager.hideFile(clip.getAbsolutePath(), MediaType.VIDEO);
        File hiddenPhoto = hidden(".Hidden Image", photo);
        File hiddenClip = hidden(".Hidden Video", clip);
        // The hidden copy, not the original, is registered, because the hidden player opens the
        // file under its hidden name.
        playable(hiddenClip);
        HiddenActivity hiddenFiles = Robolectric.buildActivity(HiddenActivity.class).setup().get();
        idle();
        HiddenImageFragment photos = null;
        HiddenVideoFragment videos = null;
        // Both fragments are looked up by type among those attached to HiddenActivity. If either
        // is absent it stays null and the test fails with a NullPointerException further down.
        for (Fragment f : hiddenFiles.getSupportFragmentManager().getFragments()) {
            if (f instanceof HiddenImageFragment) photos = (HiddenImageFragment) f;
            if (f instanceof HiddenVideoFragment) videos = (HiddenVideoFragment) f;
        }
        View cell = item(photos.recyclerView, 0);
        cell.findViewById(R.id.imgOpen).performClick();
        assertEquals(HiddenImagePagerActivity.class.getName(), next(hiddenFiles).getComponent().getClassName());
        // Opening the same photo again must not add a second entry: selectedPaths is rebuilt on
        // each open, not appended to.
        cell.findViewById(R.id.imgOpen).performClick();
        assertEquals(List.of(hiddenPhoto.getAbsolutePath()), HiddenImageAdapter.selectedPaths); // once per open
        // Tapping the cell body selects it, which is what deleteButton acts on.
        cell.findViewById(R.id.llMain).performClick();
        photos.deleteButton.performClick();
        settle(() -> !hiddenPhoto.exists());
        // Once the file is deleted its mapping is gone, and getRealPath answers "" for the unknown
        // path.
        assertEquals("", MediaManager.database.getRealPath(hiddenPhoto.getAbsolutePath()));

        item(videos.recyclerView, 0).findViewById(R.id.llMain).performClick();
        HiddenVideoPlayerActivity player = Robolectric.buildActivity(HiddenVideoPlayerActivity.class, next(hiddenFiles)).setup().get();
        // The player title is the hidden file name with its underscore, not the original
        // "clip.mp4".
        assertEquals(hiddenClip.getName(), ((TextView) player.findViewById(R.id.title_v)).getText().toString());
        item(videos.recyclerView, 0).findViewById(R.id.checkBox).performClick();
        assertEquals("Restore (1)", videos.restoreButton.getText().toString());
        videos.restoreButton.performClick();
        // Restore goes through the same rewarded-ad dialog as hide.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        // The restore moves the clip back to its original path, read from the database, and
        // removes the hidden copy.
        settle(() -> clip.exists() && !hiddenClip.exists());
        assertEquals("File restore successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", MediaManager.database.getRealPath(hiddenClip.getAbsolutePath()));
    }

    @Test
    public void secretPagerShowsDetailsOpensTheEditorRenamesAndDeletes() {
        SecretImageActivity camera = open("Camera", SecretImageActivity.class);
        // The photo is read before the pager opens, because the rename below changes the file on
        // disk.
        File photo = new File(SecretImageActivity.selectedItems.get(1).path);
        item(camera.recyclerView, 1).findViewById(R.id.imgOpen).performClick();
        SecretImagePagerActivity pager = Robolectric.buildActivity(SecretImagePagerActivity.class, next(camera)).setup().get();
        pager.findViewById(R.id.imgDetails).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(photo.getName(), ((TextView) details.findViewById(R.id.tvFile)).getText().toString());
        // The details dialog is dismissed so that the next getLatestDialog call finds the rename
        // dialog instead.
        details.dismiss();
        pager.findViewById(R.id.llEdit).performClick();
        assertEquals(ImageEditor1Activity.class.getName(), next(pager).getComponent().getClassName());

        pager.findViewById(R.id.llRename).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("renamed");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the base name is typed, and the rename keeps the ".png" extension.
        File renamed = new File(photo.getParent(), "renamed.png");
        assertTrue(renamed.exists());
        assertFalse(photo.exists());
        // The rename also updates the static selectedItems entry, so the list points at the new
        // path.
        assertEquals(renamed.getAbsolutePath(), SecretImageActivity.selectedItems.get(1).path);

        // an open pager keeps acting on the path it opened with, so the renamed photo is opened anew
        item(camera.recyclerView, 1).findViewById(R.id.imgOpen).performClick();
        pager = Robolectric.buildActivity(SecretImagePagerActivity.class, next(camera)).setup().get();
        // Reopening rebuilds the pager's static path list: the folder's two photos, without
        // duplicates.
        assertEquals(2, SecretImageAdapter.selectedPaths.size()); // the folder's photos, once
        pager.findViewById(R.id.llDelete).performClick();
        // Delete asks for confirmation, and the positive button performs it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(renamed.exists());
        // The pager finishes after deleting, and the deleted photo's row is removed from the
        // static list.
        assertTrue(pager.isFinishing());
        assertEquals(2, SecretImageActivity.selectedItems.size()); // ad slot + the other photo
    }
}
