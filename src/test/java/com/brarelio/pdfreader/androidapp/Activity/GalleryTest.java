/*
 * Robolectric tests of the gallery flow: from the dashboard's gallery fragment into a folder's
 * grid, then the photo pager and its rename, delete, share, set-as and details actions.
 * ImageActivity.images and ImageAdapter.imagePaths are static lists, and the tests check they stay
 * in step with the files. The grid's list keeps an ad row at index 0 and the pager's list doesn't,
 * so grid position 2 is pager position 1.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brarelio.pdfreader.androidapp.AppLauncher;
import com.brarelio.pdfreader.androidapp.AppTest;
import com.brarelio.pdfreader.androidapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.media.ui.GalleryFragment;
import app.ui.adapter.ImageAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The photo gallery (jobs 4-5): folders, a folder's grid, the photo pager and its file actions. */
public class GalleryTest extends AppTest {

    /**
     * Reads a row's text view with the given id as a string.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryListsOneFolderPerBucketAndOpensAFolderThenAPhoto() throws Exception {
        // a folder whose name is part of a newer folder's name keeps its own photos
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        AppLauncher.writeImage(new File(pictures, "Holiday/IMG_1.png"), Color.CYAN);
        AppLauncher.writeImage(new File(pictures, "Holiday/IMG_2.png"), Color.CYAN);
        File newest = new File(pictures, "Holiday 2019/IMG_3.png");
        AppLauncher.writeImage(newest, Color.MAGENTA);
        // Moving IMG_3's time a minute ahead makes Holiday 2019 the newest folder.
        newest.setLastModified(System.currentTimeMillis() + 60_000);
        loadRemoteSettings();
        DashboardActivity board = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        GalleryFragment gallery = (GalleryFragment) board.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertNull(gallery.items.get(0)); // the ad row
        Map<String, String> rows = new HashMap<>();
        int camera = 0;
        // Starts at 1 to skip the ad row. Maps each folder name to its count label and notes the
        // Camera row's position, which depends on folder order.
        for (int i = 1; i < gallery.items.size(); i++) {
            View row = item(gallery.recyclerView, i);
            rows.put(text(row, R.id.tvName), text(row, R.id.tvImageCount));
            if (text(row, R.id.tvName).equals("Camera")) camera = i;
        }
        assertEquals(Map.of("Camera", "2 Images", "Screenshots", "1 Images", "Holiday 2019", "1 Images",
                "Holiday", "2 Images"), rows);

        item(gallery.recyclerView, camera).findViewById(R.id.llMain).performClick();
        ImageActivity grid = Robolectric.buildActivity(ImageActivity.class, next(board)).setup().get();
        assertEquals("Camera", ((TextView) grid.findViewById(R.id.tvTitleToolbar)).getText().toString());
        assertEquals(3, grid.recyclerView.getAdapter().getItemCount()); // ad row + 2 photos
        item(grid.recyclerView, 2).findViewById(R.id.llMain).performClick();
        Intent pager = next(grid);
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // the pager's list skips the ad row
        assertEquals(1, pager.getIntExtra("selectedPosition", -1));
        // Grid index 2 and pager index 1 name the same photo.
        assertEquals(ImageActivity.images.get(2).path, ImageAdapter.imagePaths.get(1));
    }

    @Test
    public void pagerRenamesThePhotoKeepingItsExtensionThenDeletesIt() {
        ImagePagerActivity pager = openCameraPhoto(1);
        // The shown photo's file comes from the pager's list at the current page.
        File photo = new File(ImageAdapter.imagePaths.get(pager.viewPager.getCurrentItem()));
        pager.findViewById(R.id.llRename).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etName);
        // The rename field starts with the name without .png; the extension is put back on save.
        assertEquals(photo.getName().replace(".png", ""), name.getText().toString());
        name.setText("Beach");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        File renamed = new File(photo.getParent(), "Beach.png");
        assertTrue(renamed.exists());
        assertFalse(photo.exists());
        // After the rename, both static lists hold the new path.
        assertEquals(renamed.getPath(), ImageAdapter.imagePaths.get(0));
        assertEquals(renamed.getPath(), ImageActivity.images.get(1).path);

        pager.findViewById(R.id.llDelete).performClick();
        // Confirming the delete removes the file, closes the pager and leaves the grid list with
        // the ad row and one photo.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(renamed.exists());
        assertTrue(pager.isFinishing());
        assertEquals(2, ImageActivity.images.size()); // ad row + the other photo
    }

    @Test
    public void pagerSharesSetsAsAndShowsTheDetails() throws IOException {
        ImagePagerActivity pager = openCameraPhoto(1);
        String path = ImageAdapter.imagePaths.get(0);
        pager.findViewById(R.id.llShare).performClick();
        // Share and set-as each go through a chooser, so the real intent is read from its
        // EXTRA_INTENT.
        Intent share = next(pager).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertShared(new File(path), share, share.getParcelableExtra(Intent.EXTRA_STREAM));

        pager.findViewById(R.id.llSetAs).performClick();
        Intent setAs = next(pager).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Set-as carries the file's URI as the intent data, not as a stream extra.
        assertShared(new File(path), setAs, setAs.getData());

        pager.findViewById(R.id.imgDetails).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        // The details dialog shows the file name and the full path.
        assertEquals(new File(path).getName(), ((TextView) details.findViewById(R.id.tvFile)).getText().toString());
        assertEquals(path, ((TextView) details.findViewById(R.id.tvLocation)).getText().toString());
    }
}
