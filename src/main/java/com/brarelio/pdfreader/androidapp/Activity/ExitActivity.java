/*
 * Asks the user to confirm leaving the app while a native ad loads into rlAdvertisement. onCreate
 * shows a progress indicator and starts the ad load through ExitNativeAdListener and
 * ExitAdListener. Yes returns RESULT_OK with an intent naming SplashActivity and finishes at once,
 * while No finishes only after the interstitial ad closes.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.ExitAdListener;
import app.listener.ExitNativeAdListener;
import app.util.AdManager;
import app.util.MediaManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import common.util.ListUtils;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public Button yesButton, noButton;     // Buttons
    /**
     * Assigned only when Yes is tapped, and handed back to the caller as the result data.
     */
    public Intent resultIntent;            // Result intent for exit

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        activity = this;
        try {
            // The progress is shown before the ad load starts, and this file dismisses it only in
            // the catch block below.
            MediaManager.showProgress(activity);

            /*Native Advertisement*/
            RelativeLayout rlAdTemp = (RelativeLayout) findViewById(R.id.rlAdvertisement);

            // Build the native ad loader
            String adUnitId = ListUtils.getNativeAdUnitId();
            ExitNativeAdListener nativeAdListener = new ExitNativeAdListener(this, rlAdTemp);
            ExitAdListener adListener = new ExitAdListener(this);
            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                    .forUnifiedNativeAd(nativeAdListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true).build()).build())
                    .withAdListener(adListener).build();
            adLoader.loadAd(new AdManagerAdRequest.Builder().build());

        }catch(Exception e){
            // Any failure while building or starting the ad load is printed and the progress is
            // hidden; the buttons are still wired afterwards, so the screen stays usable.
            e.printStackTrace();
            MediaManager.dismissProgress();
        }

        yesButton = (Button) findViewById(R.id.btnYes);     // Exit Button
        noButton = (Button) findViewById(R.id.btnNo);       // Cancel Button

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnYes:                   // Exit App
                // The caller receives RESULT_OK together with this intent in its own
                // onActivityResult.
                setResult(Activity.RESULT_OK, resultIntent = new Intent(activity, SplashActivity.class));
                finish();
                break;
            case R.id.btnNo:                    // Cancel
                // Cancelling also waits for the interstitial: finish() is deferred until AdManager
                // calls onClosed.
                AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                    @Override
                    public void onClosed() {
                        finish();
                    }
                });
                break;
        }
    }

}
