package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.activities.MainActivity;

import app.listener.AppUpdateListener;
import app.media.ui.GalleryFragment;
import app.media.ui.MixedImagesFragment;
import app.media.ui.StatusSaverFragment;
import app.media.ui.VideosFragment;
import app.util.AdManager;
import app.util.MediaManager;
import j.h.b.e.a.a.p_2;
import j.h.b.e.a.d.c;
import j.h.b.e.a.h.d;
import j.h.b.e.a.h.o_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import p.b.k.g;
import p.b.k.j_2;
import p.b.k.s_2;
import p.b.k.v_2;
import p.n.d.a0;

/**
 * Hosts the bottom tabs and the navigation drawer, and swaps tab fragments into R.id.frameLayout.
 * It also checks for an in-app update when it is created.
 */
public class DashboardActivity extends g
        implements View.OnClickListener, NavigationView.b {
    public Activity activity;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public p.b.k.c drawerToggle;

    // Layouts from bottom tabs
    public LinearLayout galleryLayout, videoLayout, saxCallLayout, statusSaverLayout, musicLayout;

    public Intent lastIntent;

    // Images
    public ImageView saxCallImage;

    public j.h.b.e.a.a.b appUpdateManager;
    public c installStateListener;

    @Override
    public void onClick(View v) {
        a0 transaction;
        Fragment fragment = null;
        // Each tab case highlights its tab and builds a fresh fragment transaction. The music tab
        // instead starts an activity and returns before the shared commit step.
        switch (v.getId()) {
            case R.id.imgSaxCall:
            case R.id.llSaxCall:
                highlightTab(saxCallLayout);
                transaction = new p.n.d.a(h());
                fragment = new MixedImagesFragment();
                break;
            case R.id.llGallery:
                highlightTab(galleryLayout);
                transaction = new p.n.d.a(h());
                fragment = new GalleryFragment();
                break;
            case R.id.llVideo:
                highlightTab(videoLayout);
                transaction = new p.n.d.a(h());
                fragment = new VideosFragment();
                break;
            case R.id.llStatusSaver:
                highlightTab(statusSaverLayout);
                transaction = new p.n.d.a(h());
                fragment = new StatusSaverFragment();
                break;
            case R.id.llMusic:
                highlightTab(musicLayout);
                startActivity(lastIntent = new Intent(activity, MainActivity.class));
                return;
            default:
                // Unknown view ids return here, so the commit below never runs with an unset
                // transaction.
                return;
        }
        // Every tab click adds a new fragment into the same container on top of the last one;
        // nothing removes the earlier fragments.
        transaction.a(R.id.frameLayout, fragment);
        transaction.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Use the toolbar as the support action bar
        j_2 delegate = (j_2) j();
        // This installs the toolbar as the support action bar, but only when the delegate is
        // hosted by an Activity.
        if (delegate.i_2 instanceof Activity) {
            delegate.j();
            p.b.k.a currentActionBar = delegate.n;
            // A decor-supplied action bar cannot coexist with a Toolbar, so this fails fast
            // instead of showing two bars.
            if (currentActionBar instanceof v_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.o_3 = null;
            if (currentActionBar != null) {
                currentActionBar.f();
            }
            Window window;
            Window.Callback callback;
            if (toolbar != null) {
                Object host = delegate.i_2;
                s_2 toolbarActionBar = new s_2(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.p_3, delegate.l);
                delegate.n = toolbarActionBar;
                window = delegate.k;
                callback = toolbarActionBar.c;
            } else {
                delegate.n = null;
                window = delegate.k;
                callback = delegate.l;
            }
            // The window callback must follow whichever action bar is now current, either the
            // toolbar's wrapper or the delegate's own.
            window.setCallback(callback);
            delegate.b();
        }
        // Turns on the home-as-up indicator; the drawer toggle's icon depends on it being visible.
        k().c(true);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        drawerToggle = new p.b.k.c(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Register the toggle as a drawer listener
        if (drawerLayout.z == null) {
            drawerLayout.z = new ArrayList<>();
        }
        drawerLayout.z.add(drawerToggle);

        // Sync the toggle's indicator with the current drawer state
        DrawerLayout toggleDrawer = drawerToggle.b;
        // 8388611 is Gravity.START; the toggle tracks the start-side drawer.
        View startDrawer = toggleDrawer.b(8388611);
        // Puts the indicator at 1.0 if the drawer is already open, for example after recreation,
        // and at 0.0 otherwise.
        drawerToggle.a(startDrawer != null && toggleDrawer.d(startDrawer) ? 1.0F : 0.0F);
        if (drawerToggle.e) {
            p.b.m.a.b slider = drawerToggle.c;
            DrawerLayout indicatorDrawer = drawerToggle.b;
            View openDrawer = indicatorDrawer.b(8388611);
            int contentDescription = openDrawer != null && indicatorDrawer.d(openDrawer) ? drawerToggle.g : drawerToggle.f;
            // The flag means this warning is logged at most once per toggle.
            if (!drawerToggle.i && !drawerToggle.a.a()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggle.i = true;
            }
            drawerToggle.a.a(slider, contentDescription);
        }

        navigationView.setNavigationItemSelectedListener(this);

        galleryLayout = (LinearLayout) findViewById(R.id.llGallery);
        videoLayout = (LinearLayout) findViewById(R.id.llVideo);
        saxCallLayout = (LinearLayout) findViewById(R.id.llSaxCall);
        statusSaverLayout = (LinearLayout) findViewById(R.id.llStatusSaver);
        musicLayout = (LinearLayout) findViewById(R.id.llMusic);

        saxCallImage = (ImageView) findViewById(R.id.imgSaxCall);

        /*Update App*/
        appUpdateManager = j.h.b.e.a.a.r_2.a(activity).f.a();
        // The listener is registered here and unregistered in onStop, so both must keep referring
        // to the same manager and listener.
        installStateListener = new AppUpdateListener(this);
        appUpdateManager.a(installStateListener);
        o_2<j.h.b.e.a.a.a> appUpdateInfoTask = appUpdateManager.a();

        appUpdateInfoTask.a(d.a, new j.h.b.e.a.h.b<j.h.b.e.a.a.a>() {
            @Override
            public void a(j.h.b.e.a.a.a result) {
                p_2 updateInfo = (p_2) result;
                // An update is requested only when availability is 2 and the type-0 option has an
                // intent. Request code 27 must match the one checked in onActivityResult.
                if (updateInfo.c == 2 && result.a(j.h.b.e.a.a.c.a(0)) != null) {

                    /*Make request for update on play server*/
                    try {
                        appUpdateManager.a(result, 0, activity, 27);
                    }
                    catch(IntentSender.SendIntentException e){
                        e.printStackTrace();
                    }
                }
                else if(updateInfo.d == 11){
                    Toast.makeText(activity,"New app is ready!",Toast.LENGTH_SHORT).show();
                }
                else{
                    Log.e("TAG", "checkForAppUpdateAvailability: something else");
                }
            }
        });

        galleryLayout.setOnClickListener(DashboardActivity.this);
        videoLayout.setOnClickListener(DashboardActivity.this);
        saxCallLayout.setOnClickListener(DashboardActivity.this);
        statusSaverLayout.setOnClickListener(DashboardActivity.this);
        musicLayout.setOnClickListener(DashboardActivity.this);

        saxCallImage.setOnClickListener(DashboardActivity.this);

        // Simulates a click on the gallery tab, so it is highlighted and its fragment is shown on
        // first launch.
        galleryLayout.performClick();

    }

    /**
     * Handles drawer item taps. Some items replace the tab fragment and others launch separate
     * activities; the drawer closes afterwards in every case.
     */
    @Override
    public boolean a(MenuItem menuItem) {
        int id = menuItem.getItemId();
        a0 transaction;
        Fragment fragment = null;
        if (id == R.id.navSaxVideoCall) {
            highlightTab(saxCallLayout);
            transaction = new p.n.d.a(h());
            fragment = new MixedImagesFragment();
            transaction.a(R.id.frameLayout, fragment);
            transaction.a();

        } else if (id == R.id.navVideoPlayer) {
            highlightTab(videoLayout);
            transaction = new p.n.d.a(h());
            fragment = new VideosFragment();
            transaction.a(R.id.frameLayout, fragment);
            transaction.a();

        } else if (id == R.id.navSecretGallery) {
            startActivity(lastIntent = new Intent(activity, SecretGalleryActivity.class));

        } else if (id == R.id.navPhotoGallery) {
            highlightTab(galleryLayout);
            transaction = new p.n.d.a(h());
            fragment = new GalleryFragment();
            transaction.a(R.id.frameLayout, fragment);
            transaction.a();

        } else if (id == R.id.navStatusSaver) {
            highlightTab(statusSaverLayout);
            transaction = new p.n.d.a(h());
            fragment = new StatusSaverFragment();
            transaction.a(R.id.frameLayout, fragment);
            transaction.a();

        } else if (id == R.id.navMusicPlayer) {
            highlightTab(musicLayout);
            startActivity(lastIntent = new Intent(activity, MainActivity.class));

        } else if (id == R.id.navPrivacyPolicy) {
            startActivity(lastIntent = new Intent(activity, WebViewActivity.class)
                    .putExtra("title", "Privacy Policy")
                    .putExtra("link", getResources().getString(R.string.strPrivacyLink)));

        } else if (id == R.id.navContactUs) {
            startActivity(lastIntent = new Intent(activity, ContactUsActivity.class));

        } else if (id == R.id.navRateUs) {

            startActivity(lastIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));

        } else if (id == R.id.navShareApp) {

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            String tempLoc = getExternalCacheDir() + "/shareimage.jpg";
            File myFile = new File(tempLoc);
            try {
                OutputStream fOut = new FileOutputStream(myFile);
                icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri imageUri = Uri.parse("file://" + myFile.getPath());
            lastIntent = new Intent();
            // This second assignment replaces the plain Intent created just above.
            lastIntent = new Intent(Intent.ACTION_SEND);
            lastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lastIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            lastIntent.putExtra(Intent.EXTRA_TEXT, MediaManager.playStoreUrl);
            lastIntent.setType("image/*");
            Intent shareIntent = Intent.createChooser(lastIntent, "Share with");
            startActivity(shareIntent);

        }

        // Closes the start drawer, with 8388611 being Gravity.START.
        drawerLayout.a(8388611);
        return true;
    }

    /**
     * Colours the given tab primary and all the others light gray. Each tab layout must have an
     * ImageView as child 0 and a TextView as child 1.
     */
    public void highlightTab(LinearLayout layout) {
        LinearLayout[] allLayouts = {videoLayout, galleryLayout, saxCallLayout, statusSaverLayout, musicLayout};
        ImageView itemImageView;
        TextView itemTextView;

        // The count of 5 must match the length of allLayouts.
        for (int i = 0; i < 5; i++) {
            itemImageView = (ImageView) allLayouts[i].getChildAt(0);
            itemTextView = (TextView) allLayouts[i].getChildAt(1);
            if (allLayouts[i] == layout) {
                itemImageView.setColorFilter(p.i.e.a.a(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                itemTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

            } else {
                itemImageView.setColorFilter(p.i.e.a.a(activity, R.color.lightGray), PorterDuff.Mode.SRC_IN);
                itemTextView.setTextColor(getResources().getColor(R.color.lightGray));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 27 is the request code passed to the update flow in onCreate; any non-OK result is
        // reported as a failed download.
        if (requestCode == 27) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(activity, "App download failed", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /*Functions for ads on back pressed*/
    @Override
    public void onBackPressed() {
        // The activity finishes only after the interstitial's closed callback fires.
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // The manager is created in onCreate, so this guard only matters if onCreate did not reach
        // that point.
        if(appUpdateManager != null){
            appUpdateManager.b(installStateListener);
        }
    }
}
