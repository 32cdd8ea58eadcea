/*
 * Dialog button handler that deletes the file at path and tells the media scanner. It then drops
 * matching entries from the shared folder lists and from the selection list with its adapter, and
 * closes the pager.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.SecretImageActivity;
import com.brarelio.pdfreader.androidapp.Activity.SecretImagePagerActivity;

import java.io.File;

public class DeleteFileClickListener implements DialogInterface.OnClickListener {

    public final SecretImagePagerActivity activity;
    public final String path;

    public DeleteFileClickListener(SecretImagePagerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(path);
        // If the file is missing or the delete fails, there is no scan, toast or list update, but
        // the pager still closes.
        if (file.exists() && file.delete()) {
            // Cached entries are removed only when the file was actually deleted.

            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            // The scan broadcast sent just before this lets the media store drop its entry for the
            // deleted path.
            Toast.makeText(activity.activity, "File deleted", Toast.LENGTH_SHORT).show();

            // Entries are matched by exact path string across all folders.
            for (int j = 0; j < MediaManager.mediaFolders.size(); j++) {

                for (int k = 0; k < MediaManager.mediaFolders.get(j).items.size(); k++) {
                    if (MediaManager.mediaFolders.get(j).items.get(k).path.equals(path)) {
                        MediaManager.mediaFolders.get(j).items.remove(k);
                    }
                }
            }
            for (int k = 0; k < SecretImageActivity.selectedItems.size(); k++) {
                // Ad slots (null items) and null paths are skipped.
                if (SecretImageActivity.selectedItems.get(k) != null && SecretImageActivity.selectedItems.get(k).path != null) {
                    if (SecretImageActivity.selectedItems.get(k).path.equals(path)) {
                        SecretImageActivity.selectedItems.remove(k);
                        // Each removal is reported by its position so the list animates that row
                        // away.
                        SecretImageActivity.adapter.notifyItemRemoved(k);
                    }
                }
            }

        }
        // Runs whether or not the delete succeeded.
        activity.finish();
    }
}
