/*
 * Plays the video chosen by the activity as a mock video call. run() sets the video source; once
 * the player is ready it loops the video, hides the connecting view and schedules a timeout on a
 * new Handler. When the timeout fires, playback pauses and a dialog appears whose button dismisses
 * it, shows an interstitial ad, and finishes the activity after the ad closes. The player, handler
 * and timeout task are kept in fields of the activity.
 */
package app.listener;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.brarelio.pdfreader.androidapp.Activity.VideoCallActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.util.Random;

import app.util.AdManager;
import app.util.MediaManager;

public class VideoPrepareRunnable implements Runnable {
    public final VideoCallActivity activity;

    @Override
    public void run() {
        // activity.randomText is parsed as the video URI; VideoView prepares it asynchronously,
        // and the listener set next receives the ready player.
        activity.videoView.setVideoURI(Uri.parse(activity.randomText));
        activity.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // The MediaPlayer is kept on the activity so the timeout task can pause it later.
                activity.player = player;
                // Looping keeps the clip playing until the timeout, however short the video is.
                player.setLooping(true);
                activity.videoView.start();
                activity.connectingLayout.setVisibility(View.GONE);
                // new Handler() binds to the looper of the thread running onPrepared, so the
                // timeout task runs on that same thread.
                activity.handler = new Handler();
                activity.timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        activity.player.pause();
                        activity.videoView.pause();
                        MediaManager.showDialog(activity.activity,
                                R.layout.layout_dialog_video_call, new MediaManager.DialogCallback() {
                                    @Override
                                    public void onShow(final androidx.appcompat.app.AlertDialog dialog) {
                                        // btnTryAgain must exist in layout_dialog_video_call;
                                        // findViewById on the shown dialog returns null otherwise.
                                        Button back = dialog.findViewById(R.id.btnTryAgain);
                                        back.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                // finish waits for the ad-closed callback, so the
                                                // call screen stays behind the ad until the user
                                                // closes it.
                                                AdManager.showInterstitial(activity.activity,
                                                        new AdManager.AdClosedCallback() {
                                                            @Override
                                                            public void onClosed() {
                                                                activity.finish();
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                });
                    }
                };
                Handler handler = activity.handler;
                Runnable runnable = activity.timeoutTask;
                // the call appears to drop after a random 5 to 20 seconds
                int millis = 10000;
                try {
                    Random generator = new Random();
                    // nextInt(15000) yields 0..14999, so the delay is 5000..19999 ms; a draw of
                    // 7000 fires after 12 seconds, and 10000 remains only if Random throws.
                    millis = generator.nextInt(15000) + 5000;
                } catch (Exception e) {
                }
                // Cancelling this post needs removeCallbacks with the stored handler and
                // timeoutTask.
                handler.postDelayed(runnable, millis);
            }
        });
    }

    public VideoPrepareRunnable(VideoCallActivity activity) {
        this.activity = activity;
    }
}
