/*
 * Robolectric tests that drive the photo editors by clicking their views. editPhoto opens a camera
 * photo's pager and follows Edit into ImageEditor1Activity. answer plays the part of the system:
 * it builds the screen the caller asked a result from, lets the test act in it, and feeds the
 * result back to the caller. The tests cover cut-out and background editing, blur, the image
 * search for backgrounds, stickers, adjustments and text in ImageEditor2Activity, and the share
 * screen with its rating sheet. Bitmaps pass between screens through static MediaManager fields,
 * and images through files in app folders.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.AppLauncher;
import com.brarelio.pdfreader.androidapp.AppTest;
import com.brarelio.pdfreader.androidapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.ui.adapter.ImageAdapter;
import app.util.MediaManager;
import app.util.RatingFragment;
import app.util.RatingLevel;
import common.util.ListUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editors (jobs 6-10): cut-out editor, Pixabay background, image editor, text, save and share. */
public class EditorTest extends AppTest {

    /** A gallery photo's Edit: the photo is copied for the cut-out editor, which opens after the ad. */
    static ImageEditor1Activity editPhoto() {
        // Photo 1 of the camera folder. Edit starts the editor as a plain activity, so its intent
        // is taken from next and built by hand.
        ImagePagerActivity pager = openCameraPhoto(1);
        pager.findViewById(R.id.llEdit).performClick();
        Intent edit = next(pager);
        assertEquals(ImageEditor1Activity.class.getName(), edit.getComponent().getClassName());
        ImageEditor1Activity editor = Robolectric.buildActivity(ImageEditor1Activity.class, edit).setup().get();
        // The cut-out image appears after setup, so the test settles until the view has a
        // drawable.
        settle(() -> editor.cutOutImage.getDrawable() != null);
        return editor;
    }

    /** Starts the screen the activity asked a result from, and hands its result back. */
    static <T extends Activity> T answer(Activity caller, Class<T> screen, java.util.function.Consumer<T> use) {
        // Takes the caller's latest startActivityForResult request. The screen-name check fails
        // before a wrong screen is built.
        IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        T callee = Robolectric.buildActivity(screen, request.intent).setup().get();
        use.accept(callee);
        // The result is read only once the callee is finishing. It must be RESULT_OK before it is
        // handed back.
        settle(callee::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(callee).getResultCode());
        // Delivers the callee's result intent to the caller's onActivityResult, paired with the
        // original request intent.
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(callee).getResultIntent());
        return callee;
    }

    @Test
    public void cutOutEditorPutsThePhotoOnABackgroundAndSavesIt() {
        ImageEditor1Activity editor = editPhoto();
        // Editing copies the photo into the .CutOut folder, which then holds exactly that one
        // file.
        assertEquals(1, new File(MediaManager.createAppFolder(".CutOut")).list().length);
        editor.findViewById(R.id.imgBackground).performClick();
        answer(editor, AddBackgroundActivity.class,
                background -> {
                    settle(() -> background.backgroundRecycler.getAdapter() != null);
                    // Taps the first background in the grid once its adapter is set.
                    item(background.backgroundRecycler, 0).findViewById(R.id.imgIcon).performClick();
                });
        assertNotNull(MediaManager.droidBitmap);
        assertSame(MediaManager.droidBitmap, MediaManager.playButtonImage); // the new background
        editor.findViewById(R.id.imgFlipPhoto).performClick();
        editor.findViewById(R.id.imgDone).performClick();
        // Done writes the composed image to .Temp/Temp.png, the same file the later tests prepare
        // before opening ImageEditor2Activity.
        assertTrue(new File(MediaManager.createAppFolder(".Temp") + "Temp.png").length() > 0);
        assertEquals(ImageEditor2Activity.class.getName(), next(editor).getComponent().getClassName());
    }

    @Test
    public void blurAndCutOutScreensHandTheirBitmapsBackToTheEditor() {
        ImageEditor1Activity editor = editPhoto();
        // originalBitmap is static and set only after the photo loads; the test waits for it
        // before opening blur.
        settle(() -> ImageEditor1Activity.originalBitmap != null);
        editor.findViewById(R.id.imgBlurEffect).performClick();
        answer(editor, BlurEffectActivity.class, blur -> {
            // Picks the hard blur, then Done returns it as the result.
            blur.findViewById(R.id.tvHard).performClick();
            blur.findViewById(R.id.imgDone).performClick();
        });
        // the blurred background is shown in the editor
        assertSame(MediaManager.playButtonImage, ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap());

        editor.findViewById(R.id.imgCutOut).performClick();
        // Done in the cut-out screen returns straight away, handing the cut photo back to the
        // editor.
        answer(editor, CutOutActivity.class, cutOut -> cutOut.findViewById(R.id.imgDone).performClick());
        assertEquals(64, MediaManager.emptyImage.getWidth()); // the photo as it was cut out
    }

    @Test
    public void pixabaySearchFillsTheGridAndAPickedImageBecomesTheBackground() {
        splash(); // the search service's address
        AddBackgroundActivity background = Robolectric.buildActivity(AddBackgroundActivity.class).setup().get();
        background.findViewById(R.id.llPixaBay).performClick();
        IntentForResult search = shadowOf(background).getNextStartedActivityForResult();
        // The background screen asks the search screen for a result and seeds it with the keyword
        // extra.
        assertEquals("Wallpaper", search.intent.getStringExtra("keyword"));
        PixaBayActivity pixabay = Robolectric.buildActivity(PixaBayActivity.class, search.intent).setup().get();
        settle(() -> pixabay.backgroundAdapter != null);
        assertEquals(View.VISIBLE, pixabay.noResultText.getVisibility()); // no image is tagged "wallpaper"

        pixabay.searchField.setText("sunset");
        pixabay.searchImage.performClick();
        // A search that finds images hides the no-result text, and the test settles on that.
        settle(() -> pixabay.noResultText.getVisibility() == View.GONE);
        assertEquals(2, pixabay.backgroundAdapter.getItemCount()); // ad slot + the sunset
        assertTrue(pixabay.images.get(1).imageUrl.endsWith("/sunset-beach.png"));

        // Row 1 is the sunset image, after the ad slot at 0.
        item(pixabay.backgroundRecycler, 1).findViewById(R.id.imgPhoto).performClick();
        // The viewer returns the picked imageUrl, and the search screen then finishes with its own
        // result, which the test passes on to the background screen.
        PixaBayImageViewerActivity viewer = answer(pixabay, PixaBayImageViewerActivity.class, v -> {
            settle(() -> v.applyButton.getVisibility() == View.VISIBLE);
            v.applyButton.performClick();
        });
        assertEquals(pixabay.images.get(1).imageUrl, shadowOf(viewer).getResultIntent().getStringExtra("imageUrl"));
        assertTrue(pixabay.isFinishing());
        shadowOf(background).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(pixabay).getResultIntent());
        // The bitmap arrives after the result is delivered, so the test settles until pickedBitmap
        // is set, then checks its 64-pixel width.
        settle(() -> background.pickedBitmap != null);
        assertEquals(64, background.pickedBitmap.getWidth());
    }

    @Test
    public void imageEditorAddsAStickerAdjustsAndSavesForSharing() throws Exception {
        loadRemoteSettings();
        // Writes the green image the editor starts from into .Temp/Temp.png before the activity is
        // built.
        AppLauncher.writeImage(new File(MediaManager.createAppFolder(".Temp") + "Temp.png"), Color.GREEN);
        ImageEditor2Activity editor = Robolectric.buildActivity(ImageEditor2Activity.class).setup().get();
        editor.findViewById(R.id.imgStickers).performClick();
        RecyclerView stickers = editor.findViewById(R.id.rvSticker);
        // The sticker list fills after the panel opens, so the test waits for a non-empty adapter
        // before tapping the first sticker.
        settle(() -> stickers.getAdapter() != null && stickers.getAdapter().getItemCount() > 0);
        item(stickers, 0).findViewById(R.id.imgIcon).performClick();
        settle(() -> editor.addedStickerViews.size() == 1);
        assertEquals(1, editor.addedStickerViews.size());

        editor.findViewById(R.id.imgAdjustment).performClick();
        // Brightness progress 150 must leave a color filter on the image; saving the effect
        // follows.
        editor.findViewById(R.id.ll_img_brightness).performClick();
        ((SeekBar) editor.findViewById(R.id.seekbar_adjust)).setProgress(150);
        assertNotNull(editor.originalImage.getColorFilter());
        editor.findViewById(R.id.img_saveEffect).performClick();

        // sharePath is static. Clearing it makes the following settle wait for this save, not for
        // a value left by an earlier test.
        ShareImageActivity.sharePath = null;
        editor.findViewById(R.id.imgDone).performClick();
        settle(() -> ShareImageActivity.sharePath != null && new File(ShareImageActivity.sharePath).length() > 0);
        // The saved file lies in the Edited Image folder, and Done then starts ShareImageActivity.
        assertTrue(ShareImageActivity.sharePath.contains("/Edited Image/"));
        assertEquals(ShareImageActivity.class.getName(), next(editor).getComponent().getClassName());
    }

    @Test
    public void addTextRendersTheTextIntoAStickerOfTheImageEditor() throws Exception {
        loadRemoteSettings();
        AppLauncher.writeImage(new File(MediaManager.createAppFolder(".Temp") + "Temp.png"), Color.GREEN);
        ImageEditor2Activity editor = Robolectric.buildActivity(ImageEditor2Activity.class).setup().get();
        editor.findViewById(R.id.imgText).performClick();
        AddTextActivity text = answer(editor, AddTextActivity.class, t -> {
            // Opens the font list and picks font 1. Done renders the text into a file returned as
            // stickerPath, which the editor then shows as one sticker.
            t.findViewById(R.id.btn_font).performClick();
            ((Gallery) t.findViewById(R.id.fontGallery)).performItemClick(null, 1, 1);
            t.findViewById(R.id.imgDone).performClick();
        });
        assertNotNull(text.currentTypeface);
        assertTrue(new File(shadowOf(text).getResultIntent().getStringExtra("stickerPath")).length() > 0);
        settle(() -> editor.addedStickerViews.size() == 1);
        assertEquals(1, editor.addedStickerViews.size());
    }

    @Test
    public void shareScreenSendsTheImageToTheChosenAppAndRatesOnTheWayHome() throws IOException {
        loadRemoteSettings();
        File saved = new File(MediaManager.createAppFolder("Edited Image"), "saved.png");
        // The share screen only needs an existing file at sharePath; its three bytes aren't an
        // image.
        Files.write(saved.toPath(), new byte[]{1, 2, 3});
        ShareImageActivity.sharePath = saved.getPath();
        ActivityController<ShareImageActivity> screen = Robolectric.buildActivity(ShareImageActivity.class).setup();
        ShareImageActivity share = screen.get();
        // Picking the target icon first sets the package of the send intent, which llShare then
        // starts.
        share.findViewById(R.id.imgInstagram).performClick();
        share.findViewById(R.id.llShare).performClick();
        Intent sent = next(share);
        assertEquals("com.instagram.android", sent.getPackage());
        assertShared(saved, sent, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // A bad rating opens the rating bottom sheet tagged bottomSheet.
        share.findViewById(R.id.imgBad).performClick();
        idle();
        assertNotNull(share.getSupportFragmentManager().findFragmentByTag("bottomSheet"));
        share = screen.recreate().get(); // turning the phone keeps the sheet and its choice
        RatingFragment sheet = (RatingFragment) share.getSupportFragmentManager().findFragmentByTag("bottomSheet");
        assertEquals(RatingLevel.BAD, sheet.level);

        // Home shows the rate dialog. Rate stores isRateUs and opens the store page for this
        // package.
        share.findViewById(R.id.imgHome).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        assertTrue(ListUtils.getPreferences().getBoolean("isRateUs", false));
        assertEquals("market://details?id=" + share.getPackageName(), next(share).getDataString());

        // With checkActivities on, starting an intent that no activity resolves fails. Both the
        // sheet's and the screen's Excellent button then show the no-store toast.
        shadowOf(share.getApplication()).checkActivities(true); // a phone without a store app
        sheet.excellentImage.performClick();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion sees the toast from the screen's button, not the one left by
        // the sheet.
        ShadowToast.reset();
        share.findViewById(R.id.imgExcellent).performClick();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }
}
