/*
 * Start screen that loads a native ad into rlAdvertisement, using the same pattern as the exit
 * screen, and offers three actions. Play now shows an interstitial and starts DashboardActivity
 * once the ad closes, without finishing this screen. Share sends the launcher icon and the store
 * link, and rate opens the app's store page. Back finishes the screen only after the interstitial
 * closes.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.GetStartAdListener;
import app.listener.GetStartNativeAdListener;
import app.util.AdManager;
import app.util.MediaManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import common.util.ListUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import androidx.appcompat.app.AppCompatActivity;

public class GetStartActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public LinearLayout shareAppLayout, playNowLayout, rateUsLayout;
    /**
     * Reused by every action and overwritten each time; it holds the dashboard, share or store
     * intent, whichever was built last.
     */
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);

        activity = this;
        try {
            // The progress shows while the ad loads, and this file dismisses it only on the
            // failure path below.
            MediaManager.showProgress(activity);

            /*Native Advertisement*/
            RelativeLayout rlAdTemp = (RelativeLayout) findViewById(R.id.rlAdvertisement);

            // Build the native ad loader
            String adUnitId = ListUtils.getNativeAdUnitId();
            GetStartNativeAdListener nativeAdListener = new GetStartNativeAdListener(this, rlAdTemp);
            GetStartAdListener adListener = new GetStartAdListener(this);
            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                    .forUnifiedNativeAd(nativeAdListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true).build()).build())
                    .withAdListener(adListener).build();
            adLoader.loadAd(new AdManagerAdRequest.Builder().build());

        }catch(Exception e){
            // If the ad setup throws, the progress is hidden and the three buttons are still wired
            // below.
            e.printStackTrace();
            MediaManager.dismissProgress();
        }

        shareAppLayout = (LinearLayout) findViewById(R.id.llShareApp);
        playNowLayout = (LinearLayout) findViewById(R.id.llPlayNow);
        rateUsLayout = (LinearLayout) findViewById(R.id.llRateUs);

        shareAppLayout.setOnClickListener(this);
        playNowLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen right away; it waits for AdManager to call onClosed.
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPlayNow:
                // The dashboard starts only inside the ad-closed callback, so nothing opens until
                // onClosed fires; this screen is not finished and stays on the back stack.
                AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                    @Override
                    public void onClosed() {
                        intent = new Intent(activity, DashboardActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.llShareApp:
                // The icon is written to shareimage.jpg in the external cache at full JPEG
                // quality, overwriting earlier copies, and a failed write is only printed before
                // sharing goes on.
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
                Uri imageUri = MediaManager.sharedUri(this, myFile);
                intent = new Intent();
                intent = new Intent(Intent.ACTION_SEND);
                // NEW_TASK starts the target in its own task, and the read grant lets it open the
                // image URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.putExtra(Intent.EXTRA_TEXT, MediaManager.playStoreUrl);
                intent.setType("image/*");
                Intent shareIntent = Intent.createChooser(intent, "Share with");
                startActivity(shareIntent);
                break;
            case R.id.llRateUs:
                // The market: scheme needs an app that can handle it; without one a toast says so.
                try {
                    startActivity(intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
