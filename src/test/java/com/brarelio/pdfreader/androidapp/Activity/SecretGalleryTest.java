package com.brarelio.pdfreader.androidapp.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.model.Category;
import app.model.MediaItem;
import app.util.MediaManager;
import app.util.MediaType;
import common.util.ListUtils;

/**
 * The locked secret gallery (jobs 17-23): hiding photos and videos behind a PIN, setting and
 * recovering the PIN, unlocking, restoring/deleting hidden files, and the secret pager's file actions.
 */
@RunWith(RobolectricTestRunner.class)
public class SecretGalleryTest {

    File storage;

    @Before
    public void setUp() {
        storage = Environment.getExternalStorageDirectory();
        // statics outlive one test's Application in Robolectric's sandbox
        ListUtils.preferences = null;
        app.util.AdManager.showCount = 0;
        app.util.AdManager.interstitialAd = null;
        // the remote settings that SplashActivity stores on a device: an interstitial on every call
        ListUtils.getPreferences().edit().putInt("AdCount", 1).commit();
    }

    @org.junit.After
    public void tearDown() {
        // the real AppController starts Koin once per Application; Robolectric makes one per test
        org.koin.core.context.GlobalContextKt.stopKoin();
    }

    static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffff0000);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (AsyncTasks run on real threads). */
    static void waitFor(java.util.function.BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("condition not reached", cond.getAsBoolean());
    }

    static void type(Activity a, String digits) {
        int[] ids = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
        for (char c : digits.toCharArray()) a.findViewById(ids[c - '0']).performClick();
    }

    static View child(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no holder at " + pos, h);
        return h.itemView;
    }

    Category folder(String name, MediaType type, File... files) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (File f : files) {
            MediaItem m = new MediaItem();
            m.path = f.getAbsolutePath();
            m.name = f.getName();
            m.size = "1 KB";
            m.filePath = m.path;
            m.title = m.name;
            items.add(m);
        }
        return new Category(name, type, items);
    }

    /** Job 19 (set password + question), then the hide of job 17 continues. */
    @Test
    public void hidePhotoFirstTimeSetsPassword() throws Exception {
        File photo = new File(storage, "DCIM/Camera/photo1.png");
        writeImage(photo);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SecretImageActivity.class);
        in.putExtra("imageVideoFolderModel", folder("Camera", MediaType.IMAGE, photo));
        ActivityController<SecretImageActivity> c = Robolectric.buildActivity(SecretImageActivity.class, in).setup();
        SecretImageActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount()); // ad slot + photo
        child(rv, 1).findViewById(R.id.llMain).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llHide).getVisibility());
        a.findViewById(R.id.btnHide).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnWatch).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        // Job 19: set password
        ActivityController<SetPasswordActivity> sc = Robolectric.buildActivity(SetPasswordActivity.class, next).setup();
        SetPasswordActivity s = sc.get();
        type(s, "1234"); s.findViewById(R.id.tvOk).performClick();
        type(s, "1234"); s.findViewById(R.id.tvOk).performClick();
        assertEquals("1234", ListUtils.getPassword());
        Intent q = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(SecurityQuestionActivity.class.getName(), q.getComponent().getClassName());
        ActivityController<SecurityQuestionActivity> qc = Robolectric.buildActivity(SecurityQuestionActivity.class, q).setup();
        SecurityQuestionActivity qa = qc.get();
        ((EditText) qa.findViewById(R.id.etAnswer)).setText("Paris");
        qa.findViewById(R.id.btnConfirm).performClick();
        assertTrue(qa.isFinishing());
        assertEquals("Paris", ListUtils.getPreferences().getString("answer", ""));
        assertEquals("1. Where were you born?", ListUtils.getPreferences().getString("question", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(qa).getResultCode());
        shadowOf(s).receiveResult(q, Activity.RESULT_OK, new Intent());
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        // back in SecretImageActivity: hiding runs
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, new Intent());
        File hidden = new File(storage, "Media Gallery/.Hidden Image/photo1_png");
        waitFor(() -> hidden.exists() && !photo.exists() && "File hide successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(photo.getAbsolutePath(), MediaManager.database.getRealPath(hidden.getAbsolutePath()));
        assertEquals(DashboardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 18 + 20 + 22: hide a video with a PIN already set, unlock, restore. */
    @Test
    public void hideVideoUnlockAndRestore() throws Exception {
        ListUtils.putString("password", "4321");
        ListUtils.putString("answer", "x");
        File video = new File(storage, "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(video)) { o.write(new byte[]{1, 2, 3}); }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SecretVideoActivity.class);
        in.putExtra("imageVideoFolderModel", folder("Movies", MediaType.VIDEO, video));
        SecretVideoActivity a = Robolectric.buildActivity(SecretVideoActivity.class, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        ((CheckBox) child(rv, 1).findViewById(R.id.checkBox)).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llHide).getVisibility());
        assertEquals("Hide (1)", ((TextView) a.findViewById(R.id.btnHide)).getText().toString());
        a.findViewById(R.id.btnHide).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        File hidden = new File(storage, "Media Gallery/.Hidden Video/clip_mp4");
        waitFor(() -> hidden.exists() && !video.exists());
        assertEquals(video.getAbsolutePath(), MediaManager.database.getRealPath(hidden.getAbsolutePath()));

        // Job 20: wrong then right PIN
        PasswordActivity p = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        type(p, "1111"); p.findViewById(R.id.tvOk).performClick();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.tvDelete).performLongClick();
        type(p, "4321"); p.findViewById(R.id.tvOk).performClick();
        Intent h = shadowOf(p).getNextStartedActivity();
        assertEquals(HiddenActivity.class.getName(), h.getComponent().getClassName());

        // Job 22: restore from the videos tab
        HiddenActivity ha = Robolectric.buildActivity(HiddenActivity.class, h).setup().get();
        androidx.viewpager.widget.ViewPager vp = ha.findViewById(R.id.viewpager);
        vp.setCurrentItem(1);
        idle();
        app.media.ui.HiddenVideoFragment f = null;
        for (androidx.fragment.app.Fragment fr : ha.getSupportFragmentManager().getFragments())
            if (fr instanceof app.media.ui.HiddenVideoFragment) f = (app.media.ui.HiddenVideoFragment) fr;
        assertNotNull(f);
        assertEquals(1, f.items.size());
        ((CheckBox) child(f.recyclerView, 0).findViewById(R.id.checkBox)).performClick();
        idle();
        assertEquals("Restore (1)", f.restoreButton.getText().toString());
        f.restoreButton.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        waitFor(() -> video.exists() && !hidden.exists() && "File restore successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", MediaManager.database.getRealPath(hidden.getAbsolutePath()));
    }

    /** Job 21: recover the PIN through the security question. */
    @Test
    public void recoverPassword() throws Exception {
        ListUtils.putString("password", "1111");
        ListUtils.putString("question", "2. When is your birthday?");
        ListUtils.putString("answer", "May");
        PasswordActivity p = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        p.findViewById(R.id.tvForgetPassword).performClick();
        Intent q = shadowOf(p).getNextStartedActivity();
        SecurityQuestionActivity qa = Robolectric.buildActivity(SecurityQuestionActivity.class, q).setup().get();
        assertEquals("2. When is your birthday?", ((TextView) qa.findViewById(R.id.tvQuestion)).getText().toString());
        ((EditText) qa.findViewById(R.id.etAnswer)).setText("June");
        qa.findViewById(R.id.btnConfirm).performClick();
        assertEquals("The answer is wrong, please try again.", ShadowToast.getTextOfLatestToast());
        ((EditText) qa.findViewById(R.id.etAnswer)).setText("May");
        qa.findViewById(R.id.btnConfirm).performClick();
        Intent r = shadowOf(qa).getNextStartedActivity();
        assertTrue(r.getBooleanExtra("isFromReset", false));
        PasswordActivity p2 = Robolectric.buildActivity(PasswordActivity.class, r).setup().get();
        type(p2, "2468"); p2.findViewById(R.id.tvOk).performClick();
        type(p2, "2468"); p2.findViewById(R.id.tvOk).performClick();
        assertEquals("2468", ListUtils.getPassword());
        assertEquals(HiddenActivity.class.getName(), shadowOf(p2).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 17's entry: the secret gallery lists the MediaStore buckets, and its lock needs a PIN. */
    @Test
    public void galleryListsFolders() throws Exception {
        Robolectric.buildContentProvider(com.android.providers.media.MediaProvider.class).create("media");
        writeImage(new File(storage, "DCIM/Camera/a.png"));
        SecretGalleryActivity g = Robolectric.buildActivity(SecretGalleryActivity.class).setup().get();
        idle();
        RecyclerView rv = g.findViewById(R.id.recyclerView);
        assertNotNull(rv.getAdapter());
        assertTrue(rv.getAdapter().getItemCount() >= 2);
        g.findViewById(R.id.imgHidden).performClick();
        assertEquals("No hidden data found", ShadowToast.getTextOfLatestToast());
        View item = child(rv, 1);
        item.findViewById(R.id.llMain).performClick();
        idle();
        Intent next = shadowOf(g).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SecretImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("All Photo", ((Category) next.getSerializableExtra("imageVideoFolderModel")).name);
    }

    /** Job 23: rename and delete in the secret image pager. */
    @Test
    public void pagerRenameDelete() throws Exception {
        File photo = new File(storage, "Pictures/p.png");
        writeImage(photo);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SecretImageActivity.class);
        in.putExtra("imageVideoFolderModel", folder("Pictures", MediaType.IMAGE, photo));
        SecretImageActivity a = Robolectric.buildActivity(SecretImageActivity.class, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        child(rv, 1).findViewById(R.id.imgOpen).performClick();
        idle();
        Intent pi = shadowOf(a).getNextStartedActivity();
        assertEquals(SecretImagePagerActivity.class.getName(), pi.getComponent().getClassName());
        SecretImagePagerActivity pa = Robolectric.buildActivity(SecretImagePagerActivity.class, pi).setup().get();
        pa.findViewById(R.id.llRename).performClick();
        idle();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText("renamed");
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        File renamed = new File(storage, "Pictures/renamed.png");
        assertTrue(renamed.exists());
        assertFalse(photo.exists());
        assertEquals(renamed.getAbsolutePath(), SecretImageActivity.selectedItems.get(1).path);
    }

    /** Job 23: delete in the secret image pager. */
    @Test
    public void pagerDelete() throws Exception {
        File photo = new File(storage, "Pictures/d.png");
        writeImage(photo);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SecretImageActivity.class);
        in.putExtra("imageVideoFolderModel", folder("Pictures", MediaType.IMAGE, photo));
        SecretImageActivity a = Robolectric.buildActivity(SecretImageActivity.class, in).setup().get();
        child(a.findViewById(R.id.recyclerView), 1).findViewById(R.id.imgOpen).performClick();
        idle();
        Intent pi = shadowOf(a).getNextStartedActivity();
        SecretImagePagerActivity pa = Robolectric.buildActivity(SecretImagePagerActivity.class, pi).setup().get();
        pa.findViewById(R.id.imgDetails).performClick();
        idle();
        android.app.Dialog props = ShadowDialog.getLatestDialog();
        assertEquals("d.png", ((TextView) props.findViewById(R.id.tvFile)).getText().toString());
        props.dismiss();
        pa.findViewById(R.id.llEdit).performClick();
        assertEquals(ImageEditor1Activity.class.getName(), shadowOf(pa).getNextStartedActivity().getComponent().getClassName());
        pa.findViewById(R.id.llDelete).performClick();
        idle();
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(photo.exists());
        assertTrue(pa.isFinishing());
        assertEquals(1, SecretImageActivity.selectedItems.size()); // only the ad slot is left
    }

    /** Job 18: play from the secret video list; the player gets the tapped video. */
    @Test
    public void playSecretVideo() throws Exception {
        File video = new File(storage, "Movies/play.mp4");
        video.getParentFile().mkdirs();
        new FileOutputStream(video).close();
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.fromFile(video)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SecretVideoActivity.class);
        in.putExtra("imageVideoFolderModel", folder("Movies", MediaType.VIDEO, video));
        SecretVideoActivity a = Robolectric.buildActivity(SecretVideoActivity.class, in).setup().get();
        child(a.findViewById(R.id.recyclerView), 1).findViewById(R.id.llMain).performClick();
        idle();
        Intent pi = shadowOf(a).getNextStartedActivity();
        assertEquals(SecretVideoPlayerActivity.class.getName(), pi.getComponent().getClassName());
        SecretVideoPlayerActivity p = Robolectric.buildActivity(SecretVideoPlayerActivity.class, pi).setup().get();
        idle();
        assertEquals("play.mp4", ((TextView) p.findViewById(R.id.title_v)).getText().toString());
    }

    /** Job 22: hidden images tab: view in the pager, delete; hidden video plays. */
    @Test
    public void hiddenImagesDeleteAndVideoPlayer() throws Exception {
        File photo = new File(storage, "DCIM/h.png");
        writeImage(photo);
        MediaManager.hideFile(photo.getAbsolutePath(), MediaType.IMAGE);
        File video = new File(storage, "Movies/hv.mp4");
        video.getParentFile().mkdirs();
        new FileOutputStream(video).close();
        MediaManager.hideFile(video.getAbsolutePath(), MediaType.VIDEO);
        File hv = new File(storage, "Media Gallery/.Hidden Video/hv_mp4");
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.fromFile(hv)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        File hidden = new File(storage, "Media Gallery/.Hidden Image/h_png");
        assertTrue(hidden.exists());
        HiddenActivity ha = Robolectric.buildActivity(HiddenActivity.class).setup().get();
        idle();
        app.media.ui.HiddenImageFragment f = null;
        app.media.ui.HiddenVideoFragment vf = null;
        for (androidx.fragment.app.Fragment fr : ha.getSupportFragmentManager().getFragments()) {
            if (fr instanceof app.media.ui.HiddenImageFragment) f = (app.media.ui.HiddenImageFragment) fr;
            if (fr instanceof app.media.ui.HiddenVideoFragment) vf = (app.media.ui.HiddenVideoFragment) fr;
        }
        assertNotNull(f);
        assertNotNull(vf);
        View cell = child(f.recyclerView, 0);
        cell.findViewById(R.id.imgOpen).performClick();
        Intent pi = shadowOf(ha).getNextStartedActivity();
        assertEquals(HiddenImagePagerActivity.class.getName(), pi.getComponent().getClassName());
        HiddenImagePagerActivity hp = Robolectric.buildActivity(HiddenImagePagerActivity.class, pi).setup().get();
        idle();
        cell.findViewById(R.id.llMain).performClick();
        idle();
        assertEquals(View.VISIBLE, f.operationLayout.getVisibility());
        f.deleteButton.performClick();
        waitFor(() -> !hidden.exists() && "File delete successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", MediaManager.database.getRealPath(hidden.getAbsolutePath()));

        child(vf.recyclerView, 0).findViewById(R.id.llMain).performClick();
        Intent vi = shadowOf(ha).getNextStartedActivity();
        assertEquals(HiddenVideoPlayerActivity.class.getName(), vi.getComponent().getClassName());
        HiddenVideoPlayerActivity vp = Robolectric.buildActivity(HiddenVideoPlayerActivity.class, vi).setup().get();
        idle();
        assertEquals("hv_mp4", ((TextView) vp.findViewById(R.id.title_v)).getText().toString());
    }
}
