/*
 * Gives each Robolectric run the same host and, in launch(), opens the app through its launcher
 * entry as a user would. host() writes the server files and starts LocalServer only on its first
 * call in a JVM. Every call re-registers the media provider, clears ListUtils.preferences,
 * rewrites the storage photos and re-grants the permissions, because each test gets a fresh
 * Application. launch() calls host() first so the activity finds its server and media, then prints
 * and draws the resumed activity's decor view.
 */
package com.brarelio.pdfreader.androidapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import appserver.LocalServer;
import common.util.ListUtils;
import com.android.providers.media.MediaProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: "run the app". Its name does not match Surefire's default includes, so it only runs
 * when asked:  mvn -q test -Dtest=AppLauncher [-Dshot=target/shot.png]
 * Prepares the host (local server, media files, permissions), starts the manifest's LAUNCHER
 * activity, prints the view tree and writes a PNG of the window. The tests prepare the host the
 * same way through host().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Null until the first host() call. The shown code never stops it, so every later test in the
     * JVM reuses this server and the system properties that start() set.
     */
    static LocalServer server;

    /** What the device and the network would hold: the local server, photos, granted permissions. */
    public static void host() throws IOException {
        // Retrofit hands its callbacks to the main thread only on Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        // Registered before the app can query MediaStore. The provider walks external storage on
        // every query, so the photos written further down still appear even though they are
        // written after this line.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // The preferences outlive a test's Application in the sandbox; each test opens its own.
        ListUtils.preferences = null;
        if (server == null) {
            File root = new File("target/server");
            writeImage(new File(root, "images/sunset-beach.png"), Color.rgb(255, 152, 0));
            writeImage(new File(root, "images/mountain-lake.png"), Color.rgb(33, 150, 243));
            // An empty file is enough here: the server lists every file in videos by name and
            // serves its bytes without reading them.
            File video = new File(root, "videos/call-1.mp4");
            video.getParentFile().mkdirs();
            new FileOutputStream(video).close();
            server = LocalServer.start(root);
        }
        // These three files land in two folders, Camera and Screenshots, which the provider
        // reports as two buckets.
        File storage = Environment.getExternalStorageDirectory();
        writeImage(new File(storage, "DCIM/Camera/IMG_0001.png"), Color.RED);
        writeImage(new File(storage, "DCIM/Camera/IMG_0002.png"), Color.GREEN);
        writeImage(new File(storage, "Pictures/Screenshots/Screenshot_1.png"), Color.BLUE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
    }

    /**
     * Writes a 64x48 PNG filled with one colour, creating missing parent folders and overwriting
     * any existing file. The quality value 100 is ignored for PNG.
     */
    public static void writeImage(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launch() throws Exception {
        host();
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no LAUNCHER activity, and then getComponent() below
        // throws NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller =
                     Robolectric.buildActivity(cls, intent).setup()) {
            View decor = controller.get().getWindow().getDecorView();
            System.out.println("Launched " + cls.getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
            dump(decor, "");
            String shot = System.getProperty("shot", "target/shot.png");
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap gets real pixels only because the class runs in NATIVE graphics mode. A
            // decor width or height of 0 would make createBitmap above throw.
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + shot);
        }
    }

    /**
     * Prints one line per visible view, for example TextView #title "Open" [0,48 1080x56] for a
     * 1080x56 view 48 px below its parent's top. A view that is invisible or gone is skipped along
     * with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // getResourceEntryName throws when the id is not a resource, for example one made by
        // View.generateViewId().
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
