/*
 * Click handler that shares one video file: the path becomes a content URI from
 * MediaManager.sharedUri and goes out as an ACTION_SEND stream through a chooser, with
 * MediaManager.playStoreUrl added as text.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.util.MediaManager;

import java.io.File;

/**
 * Shares one status video file through the system chooser, with the store link as text.
 */
public class ShareVideoClickListener implements View.OnClickListener {
    /**
     * Adapter whose activity builds the URI and starts the chooser.
     */
    public final WhatsAppVideoAdapter owner;
    public final String videoPath;

    public ShareVideoClickListener(WhatsAppVideoAdapter owner, String videoPath) {
        this.owner = owner;
        this.videoPath = videoPath;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, MediaManager.sharedUri(owner.activity, new File(videoPath)));
        // Lets the app chosen in the chooser read the content URI placed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, MediaManager.playStoreUrl);
        owner.activity.startActivity(Intent.createChooser(intent, "Share with"));
    }
}
