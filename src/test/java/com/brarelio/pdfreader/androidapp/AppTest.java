package com.brarelio.pdfreader.androidapp;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.util.DataCallbackListener;
import app.util.MediaManager;

import static android.os.Looper.getMainLooper;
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
    public void stopApp() {
        GlobalContextKt.stopKoin();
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
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The next activity that the given one started. */
    public static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
