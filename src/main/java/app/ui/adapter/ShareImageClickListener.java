/*
 * Click handler that shares one image file: it turns the stored path into a content URI with
 * MediaManager.sharedUri and sends it as an ACTION_SEND stream through a chooser, with
 * MediaManager.playStoreUrl as the text.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.util.MediaManager;

import java.io.File;

/**
 * Shares one status image file through the system chooser, with the store link as text.
 */
public class ShareImageClickListener implements View.OnClickListener {
    /**
     * Adapter whose activity supplies the context for the URI and starts the chooser.
     */
    public final WhatsAppImageAdapter owner;
    public final String path;

    public ShareImageClickListener(WhatsAppImageAdapter owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, MediaManager.sharedUri(owner.activity, new File(path)));
        // Lets the app picked in the chooser read the content URI carried in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, MediaManager.playStoreUrl);
        owner.activity.startActivity(Intent.createChooser(intent, "Share with"));
    }
}
