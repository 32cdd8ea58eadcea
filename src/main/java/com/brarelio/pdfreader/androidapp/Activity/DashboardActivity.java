/*
 * Runs the main screen, which has a toolbar, a navigation drawer, five bottom tabs and a fragment
 * container. Tab taps (onClick) and drawer items (onNavigationItemSelected) lead to the same
 * actions. Both first call highlightTab to recolor the tabs. Then they either swap a freshly built
 * fragment into frameLayout or start another activity, recording the intent in lastIntent.
 * onCreate also asks the in-app update manager whether an update can be started, and request code
 * 27 links that flow to onActivityResult. The gallery tab is opened at startup by a simulated
 * click, and a back press finishes the screen only after the interstitial ad reports it closed.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;


public class DashboardActivity extends AppCompatActivity
        implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set to this in onCreate and used as the Context for intents, toasts and colors, so it is
     * null until onCreate runs.
     */
    public Activity activity;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;

    // Layouts from bottom tabs
    public LinearLayout galleryLayout, videoLayout, saxCallLayout, statusSaverLayout, musicLayout;

    /**
     * Overwritten each time this screen starts something: another activity, the store page or the
     * share chooser's inner ACTION_SEND intent.
     */
    public Intent lastIntent;

    // Images
    public ImageView saxCallImage;

    /**
     * Both are created in onCreate; the listener is registered there and removed again in onStop.
     */
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction;
        Fragment fragment = null;
        switch (v.getId()) {
            // The icon and its surrounding layout share one case, so tapping either gives the same
            // result.
            case R.id.imgSaxCall:
            case R.id.llSaxCall:
                highlightTab(saxCallLayout);
                transaction = getSupportFragmentManager().beginTransaction();
                fragment = new MixedImagesFragment();
                break;
            case R.id.llGallery:
                highlightTab(galleryLayout);
                transaction = getSupportFragmentManager().beginTransaction();
                fragment = new GalleryFragment();
                break;
            case R.id.llVideo:
                highlightTab(videoLayout);
                transaction = getSupportFragmentManager().beginTransaction();
                fragment = new VideosFragment();
                break;
            case R.id.llStatusSaver:
                highlightTab(statusSaverLayout);
                transaction = getSupportFragmentManager().beginTransaction();
                fragment = new StatusSaverFragment();
                break;
            case R.id.llMusic:
                highlightTab(musicLayout);
                // The music tab opens a separate activity and returns early, so the container
                // keeps whatever fragment it showed while the music tab stays highlighted.
                startActivity(lastIntent = new Intent(activity, MainActivity.class));
                return;
            default:
                // No transaction exists on this path, which is why it must return before the
                // replace and commit below.
                return;
        }
        // Every tab click replaces the fragment in the container with a new one;
        // the earlier fragment is removed.
        transaction.replace(R.id.frameLayout, fragment);
        // commit() schedules the replace to run on the main thread afterwards rather than at once.
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Use the toolbar as the support action bar
        setSupportActionBar(toolbar);
        // Safe to dereference because setSupportActionBar was given a toolbar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        // The toggle puts the drawer icon on the toolbar and opens or closes drawerLayout when
        // that icon is tapped; the two strings are the accessibility descriptions for open and
        // closed.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);

        // Sync the toggle's indicator with the current drawer state
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        galleryLayout = (LinearLayout) findViewById(R.id.llGallery);
        videoLayout = (LinearLayout) findViewById(R.id.llVideo);
        saxCallLayout = (LinearLayout) findViewById(R.id.llSaxCall);
        statusSaverLayout = (LinearLayout) findViewById(R.id.llStatusSaver);
        musicLayout = (LinearLayout) findViewById(R.id.llMusic);

        saxCallImage = (ImageView) findViewById(R.id.imgSaxCall);

        /*Update App*/
        appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(activity);
        installStateListener = new AppUpdateListener(this);
        appUpdateManager.registerListener(installStateListener);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // The callback is delivered on the main thread, so it can show toasts and start the update
        // flow directly.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new com.google.android.play.core.tasks.OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {
                AppUpdateInfo updateInfo = result;
                // The flow starts only when both the availability and the allowed-type checks
                // pass; otherwise the install status is checked, and any other state is only
                // logged.
                if (updateInfo.updateAvailability() == 2 && result.isUpdateTypeAllowed(0)) {

                    /*Make request for update on play server*/
                    try {
                        // Request code 27 must match the value checked in onActivityResult,
                        // because that is where the outcome of this flow arrives.
                        appUpdateManager.startUpdateFlowForResult(result, 0, activity, 27);
                    }
                    catch(IntentSender.SendIntentException e){
                        e.printStackTrace();
                    }
                }
                else if(updateInfo.installStatus() == 11){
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

        // Opens the gallery tab on startup, highlighting it and loading GalleryFragment through
        // the same path as a user tap.
        galleryLayout.performClick();

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        FragmentTransaction transaction;
        Fragment fragment = null;
        if (id == R.id.navSaxVideoCall) {
            highlightTab(saxCallLayout);
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new MixedImagesFragment();
            transaction.replace(R.id.frameLayout, fragment);
            transaction.commit();

        } else if (id == R.id.navVideoPlayer) {
            highlightTab(videoLayout);
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new VideosFragment();
            transaction.replace(R.id.frameLayout, fragment);
            transaction.commit();

        } else if (id == R.id.navSecretGallery) {
            startActivity(lastIntent = new Intent(activity, SecretGalleryActivity.class));

        } else if (id == R.id.navPhotoGallery) {
            highlightTab(galleryLayout);
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new GalleryFragment();
            transaction.replace(R.id.frameLayout, fragment);
            transaction.commit();

        } else if (id == R.id.navStatusSaver) {
            highlightTab(statusSaverLayout);
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new StatusSaverFragment();
            transaction.replace(R.id.frameLayout, fragment);
            transaction.commit();

        } else if (id == R.id.navMusicPlayer) {
            highlightTab(musicLayout);
            startActivity(lastIntent = new Intent(activity, MainActivity.class));

        } else if (id == R.id.navPrivacyPolicy) {
            // WebViewActivity receives a "title" and a "link" extra, and the link is read from a
            // string resource.
            startActivity(lastIntent = new Intent(activity, WebViewActivity.class)
                    .putExtra("title", "Privacy Policy")
                    .putExtra("link", getResources().getString(R.string.strPrivacyLink)));

        } else if (id == R.id.navContactUs) {
            startActivity(lastIntent = new Intent(activity, ContactUsActivity.class));

        } else if (id == R.id.navRateUs) {

            try {
                // The market: scheme needs an installed app that handles it; without one
                // startActivity throws and a toast is shown instead.
                startActivity(lastIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.navShareApp) {

            // The launcher icon is written as a full-quality JPEG named shareimage.jpg in the
            // external cache, replacing any earlier copy; a failed write is only printed, and
            // sharing continues with whatever file is there.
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
            // The file is shared as a URI built by MediaManager.sharedUri, not as a raw path.
            Uri imageUri = MediaManager.sharedUri(this, myFile);
            lastIntent = new Intent();
            lastIntent = new Intent(Intent.ACTION_SEND);
            // The read-permission flag lets the receiving app open the shared image URI.
            lastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            lastIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            lastIntent.putExtra(Intent.EXTRA_TEXT, MediaManager.playStoreUrl);
            lastIntent.setType("image/*");
            // The chooser makes the user pick a target app each time instead of using a default.
            Intent shareIntent = Intent.createChooser(lastIntent, "Share with");
            startActivity(shareIntent);

        }

        // Closes the start drawer.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Recolors all five tabs: the icon (child 0) and label (child 1) of the passed layout get the
     * primary color and the other four get light gray. Each tab layout must have an ImageView
     * first and a TextView second, or the casts fail. Passing a layout that is not one of the five
     * grays them all.
     */
    public void highlightTab(LinearLayout layout) {
        LinearLayout[] allLayouts = {videoLayout, galleryLayout, saxCallLayout, statusSaverLayout, musicLayout};
        ImageView itemImageView;
        TextView itemTextView;

        for (int i = 0; i < 5; i++) {
            itemImageView = (ImageView) allLayouts[i].getChildAt(0);
            itemTextView = (TextView) allLayouts[i].getChildAt(1);
            if (allLayouts[i] == layout) {
                // SRC_IN keeps the icon's shape from its alpha and replaces only its color.
                itemImageView.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                itemTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

            } else {
                itemImageView.setColorFilter(ContextCompat.getColor(activity, R.color.lightGray), PorterDuff.Mode.SRC_IN);
                itemTextView.setTextColor(getResources().getColor(R.color.lightGray));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 27) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(activity, "App download failed", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /*Functions for ads on back pressed*/
    @Override
    public void onBackPressed() {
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

        if(appUpdateManager != null){
            appUpdateManager.unregisterListener(installStateListener);
        }
    }
}
