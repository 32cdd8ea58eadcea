/*
 * Robolectric tests for the app's entry path: the splash screen, GetStartActivity, the dashboard
 * and its drawer, and the exit confirmation. Each test builds an activity, clicks a view or calls
 * a handler, then checks the intent it started, the latest toast, stored preferences or whether
 * the activity is finishing. The splash test polls with settle until MediaManager's static
 * nameList fills, then compares MediaManager's static fields with URL system properties.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brarelio.pdfreader.androidapp.AppTest;
import com.brarelio.pdfreader.androidapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import app.media.ui.GalleryFragment;
import app.util.MediaManager;
import common.util.ListUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, Get Start, dashboard, exit. */
public class StartTest extends AppTest {

    @Test
    public void splashReadsServerSettingsAndRemoteDataThenOffersGetStart() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Remote data arrives after setup returns, so the test waits on the list that fills last
        // before asserting.
        settle(() -> !MediaManager.nameList.isEmpty());

        // The static folderName and tag fields end up holding the two URL system properties, not
        // folder or tag names.
        assertEquals(System.getProperty("app.server.url"), MediaManager.folderName);
        assertEquals(System.getProperty("pixabay.search.url"), MediaManager.tag);
        // The ad count stored in preferences comes from the remote settings; the default 0 would
        // mean it was never saved.
        assertEquals(3, ListUtils.getPreferences().getInt("AdCount", 0));
        assertFalse(MediaManager.pathList.isEmpty());
        // Entries in nameList are full URLs: the server address followed by the remote file path.
        assertTrue(MediaManager.nameList.contains(System.getProperty("app.server.url") + "files/videos/call-1.mp4"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnGetStart).getVisibility());
    }

    @Test
    public void getStartLeadsToDashboardWithGalleryTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnGetStart).performClick();
        // Get Start opens GetStartActivity, whose Play Now opens the dashboard.
        Intent getStart = next(splash);
        assertEquals(GetStartActivity.class.getName(), getStart.getComponent().getClassName());

        GetStartActivity start = Robolectric.buildActivity(GetStartActivity.class, getStart).setup().get();
        start.findViewById(R.id.llPlayNow).performClick();
        Intent dashboard = next(start);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());

        DashboardActivity board = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        idle();
        // The dashboard installs a support action bar, and its toolbar view is an AppCompat
        // Toolbar.
        assertNotNull(board.getSupportActionBar());
        assertTrue(board.findViewById(R.id.toolbar) instanceof Toolbar);
        // The gallery fragment fills frameLayout by default, without any drawer selection.
        assertTrue(board.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof GalleryFragment);
    }

    @Test
    public void playNowGoesOnBeforeTheRemoteSettingsArrive() {
        GetStartActivity start = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        start.findViewById(R.id.llPlayNow).performClick(); // no "AdCount" stored yet
        assertEquals(DashboardActivity.class.getName(), next(start).getComponent().getClassName());
    }

    @Test
    public void getStartSharesTheAppIconAndOpensTheStore() throws IOException {
        GetStartActivity start = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        start.findViewById(R.id.llShareApp).performClick();
        Intent chooser = next(start);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing first writes the app icon to shareimage.jpg in the external cache, and the file
        // must not be empty.
        assertTrue(new File(start.getExternalCacheDir(), "shareimage.jpg").length() > 0);
        assertShared(new File(start.getExternalCacheDir(), "shareimage.jpg"), share, share.getParcelableExtra(Intent.EXTRA_STREAM));

        start.findViewById(R.id.llRateUs).performClick();
        // Rate Us opens a market: URI built from the package name.
        assertEquals("market://details?id=" + start.getPackageName(), next(start).getDataString());
        // checkActivities(true) makes startActivity throw for intents no activity resolves, so the
        // second tap falls back to the toast.
        shadowOf(start.getApplication()).checkActivities(true); // a phone without a store app
        start.findViewById(R.id.llRateUs).performClick();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensThePrivacyPolicyAndSharesTheApp() throws IOException {
        DashboardActivity board = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        DrawerLayout drawer = board.findViewById(R.id.drawer_layout);
        // Privacy Policy opens WebViewActivity on a bundled asset page and leaves the drawer
        // closed.
        board.onNavigationItemSelected(new RoboMenuItem(R.id.navPrivacyPolicy));
        Intent web = next(board);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy_policy.html", web.getStringExtra("link"));
        assertFalse(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        board.onNavigationItemSelected(new RoboMenuItem(R.id.navShareApp));
        // Share App from the drawer sends the same cached icon file as GetStartActivity does.
        Intent share = next(board).getParcelableExtra(Intent.EXTRA_INTENT);
        assertShared(new File(board.getExternalCacheDir(), "shareimage.jpg"), share, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backOnSplashAsksToExitAndYesClosesTheApp() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Back on the splash does not finish it directly; it starts ExitActivity for a result
        // under request code MediaManager.stateEight.
        splash.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(MediaManager.stateEight, exit.requestCode);

        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        exitActivity.findViewById(R.id.btnYes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exitActivity).getResultCode());
        // The splash only finishes once ExitActivity's RESULT_OK is handed back to it by hand.
        shadowOf(splash).receiveResult(exit.intent, Activity.RESULT_OK, shadowOf(exitActivity).getResultIntent());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noOnExitReturnsToTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        Intent exit = shadowOf(splash).getNextStartedActivityForResult().intent;
        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        // No finishes ExitActivity with RESULT_CANCELED, so the splash stays open.
        exitActivity.findViewById(R.id.btnNo).performClick();
        idle();
        assertTrue(exitActivity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exitActivity).getResultCode());
    }
}
