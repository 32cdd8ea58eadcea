package com.brarelio.pdfreader.androidapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.Activity.DashboardActivity;
import com.brarelio.pdfreader.androidapp.Activity.ImageActivity;
import com.brarelio.pdfreader.androidapp.Activity.ImagePagerActivity;
import com.brarelio.pdfreader.androidapp.Activity.SplashActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.media.ui.GalleryFragment;
import app.model.Folder;
import app.util.DataCallbackListener;
import app.util.MediaManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test runs on the prepared host (AppLauncher.host()) with
 * AppController as the Application, whose Koin start is undone after the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startHost() throws Exception {
        AppLauncher.host();
    }

    @After
    public void stopApp() throws ReflectiveOperationException {
        GlobalContextKt.stopKoin();
        // FileProvider keeps each authority's folders for the process; each test has its own folders.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    /** The remote settings ("AdCount", ad unit ids) stored as the splash screen stores them. */
    public static void loadRemoteSettings() {
        FirebaseDatabase.getInstance().getReference("com_brarelio_pdfreader_androidapp")
                .addValueEventListener(new DataCallbackListener(new MediaManager.DataCallback() {
                    @Override
                    public void onResult(DataSnapshot dataSnapshot) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
        idle();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (work on other threads posts back to it), 5 s at most. */
    public static void settle(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The next activity that the given one started. */
    public static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Another app reads a shared file through the Uri it is handed: a content Uri that the intent lets it read. */
    public static void assertShared(File file, Intent intent, Uri uri) throws IOException {
        assertEquals("content", uri.getScheme());
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** Runs the splash screen until its server data is in (server URLs, chat rooms, call videos). */
    public static void splash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(() -> !MediaManager.nameList.isEmpty() && !MediaManager.pathList.isEmpty());
    }

    /** The list row at the adapter position, after laying the list out on a phone-sized screen. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** The gallery's Camera folder, as the dashboard lists it. */
    public static ImageActivity openCameraFolder() {
        loadRemoteSettings();
        DashboardActivity board = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        GalleryFragment gallery = (GalleryFragment) board.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        int camera = 0;
        for (Folder folder : gallery.items) {
            if (folder != null && folder.name.equals("Camera")) camera = gallery.items.indexOf(folder);
        }
        item(gallery.recyclerView, camera).findViewById(R.id.llMain).performClick();
        return Robolectric.buildActivity(ImageActivity.class, next(board)).setup().get();
    }

    /** The photo pager on the grid row of the Camera folder (row 0 is the ad slot). */
    public static ImagePagerActivity openCameraPhoto(int row) {
        ImageActivity grid = openCameraFolder();
        item(grid.recyclerView, row).findViewById(R.id.llMain).performClick();
        return Robolectric.buildActivity(ImagePagerActivity.class, next(grid)).setup().get();
    }
}
