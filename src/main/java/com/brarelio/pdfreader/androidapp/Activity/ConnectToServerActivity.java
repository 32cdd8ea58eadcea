/*
 * Shows a connecting screen for a chat room. It requests a native ad for the slot and starts a
 * five-second timer that opens the video call. A progress indicator is shown while the ad loads.
 * Whichever finishes first, the ad load or the timer, dismisses it. Leaving by back or destroying
 * the screen cancels the timer, so the call never opens from a closed screen.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarelio.pdfreader.androidapp.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.listener.ConnectAdListener;
import app.listener.ConnectFullScreenAdListener;
import app.util.AdManager;
import app.util.MediaManager;
import common.util.ListUtils;

/**
 * Connecting screen between a chat-room tap and the video call: shows the room name, a progress
 * indicator and a native ad, then opens the call under the room's name.
 */
public class ConnectToServerActivity extends AppCompatActivity {

    public Activity activity;
    public String chatRoom;
    public TextView nameText;
    public RelativeLayout adContainer;
    public Handler handler;
    public Runnable connectTask;
    // How long the connecting screen stays before the call opens.
    public static final int CONNECT_DELAY = 5000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_to_server);
        activity = this;

        // The room name is used for the toolbar, the message and the call screen.
        chatRoom = getIntent().getStringExtra("chatRoom");
        MediaManager.setupToolbar(activity, chatRoom);

        nameText = findViewById(R.id.tvName);
        nameText.setText("Connecting to " + chatRoom + "...");
        adContainer = findViewById(R.id.rlAdvertisement);

        try {
            // Dismissed by ConnectAdListener when no ad comes, or here when one is placed.
            MediaManager.showProgress(activity);
            AdLoader adLoader = new AdLoader.Builder(activity, ListUtils.getNativeAdUnitId())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            MediaManager.dismissProgress();
                            // The ad's video events go to ConnectFullScreenAdListener.
                            unifiedNativeAd.getVideoController().setVideoLifecycleCallbacks(
                                    new ConnectFullScreenAdListener(ConnectToServerActivity.this));
                            TextView headline = new TextView(activity);
                            headline.setText(unifiedNativeAd.getHeadline());
                            // Only the ad's headline text is placed, replacing whatever the slot
                            // held.
                            adContainer.removeAllViews();
                            adContainer.addView(headline);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true).build()).build())
                    .withAdListener(new ConnectAdListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            // If the ad cannot be set up, the progress indicator closes and the timer below still
            // opens the call.
            e.printStackTrace();
            MediaManager.dismissProgress();
        }

        // Created on the main thread, so the task runs there too.
        handler = new Handler();
        connectTask = new Runnable() {
            @Override
            public void run() {
                // Dismissed here as well, in case no ad callback has arrived yet.
                MediaManager.dismissProgress();
                Intent intent = new Intent(activity, VideoCallActivity.class);
                intent.putExtra("name", chatRoom);
                startActivity(intent);
                // Finishing means that leaving the call does not return to this screen.
                finish();
            }
        };
        // postDelayed takes milliseconds, so the call opens after 5 seconds.
        handler.postDelayed(connectTask, CONNECT_DELAY);
    }

    @Override
    public void onBackPressed() {
        // Leaving cancels the pending call, then closes after the interstitial.
        handler.removeCallbacks(connectTask);
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is null if onCreate stopped before creating it.
        if (handler != null) {
            handler.removeCallbacks(connectTask);
        }
    }
}
