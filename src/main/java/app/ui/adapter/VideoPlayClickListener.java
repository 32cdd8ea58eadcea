/*
 * Plays a video after an interstitial ad. The tap asks AdManager to show one, and
 * StatusPlayerActivity is started, with the path in the "videoPath" extra, only when the onClosed
 * callback runs.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.util.AdManager;

import com.brarelio.pdfreader.androidapp.Activity.StatusPlayerActivity;

public class VideoPlayClickListener implements View.OnClickListener {
    public final WhatsAppVideoAdapter owner;
    public final String videoPath;

    public VideoPlayClickListener(final WhatsAppVideoAdapter owner, String videoPath) {
        this.owner = owner;
        this.videoPath = videoPath;
    }

    @Override
    public void onClick(View view) {
        AdManager.showInterstitial(owner.activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                Intent intent = new Intent(owner.activity, StatusPlayerActivity.class);
                intent.putExtra("videoPath", videoPath);
                // Each launch carries FLAG_ACTIVITY_NEW_TASK together with the path captured when
                // the row was bound.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.activity.startActivity(intent);
            }
        });
    }
}
