/*
 * Dialog button handler that deletes one file by path, asks the media scanner to rescan it, then
 * removes every entry with that path from MediaManager's shared folder lists and from
 * ImageActivity's static image list before closing the pager. Both lists are static and shared
 * with other screens, so the grid adapter is notified from here.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.Activity.ImageActivity;
import com.brarelio.pdfreader.androidapp.Activity.ImagePagerActivity;

import app.model.FileEntry;
import app.util.MediaManager;

import java.io.File;
import java.util.ArrayList;

public class DeleteFileListener implements DialogInterface.OnClickListener {
    public final ImagePagerActivity activity;
    public final String path;

    public DeleteFileListener(ImagePagerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(path);
        // All list cleanup is skipped when the file is missing or cannot be deleted, yet the pager
        // still finishes below.
        if (file.exists() && file.delete()) {

            // The scan request asks the media scanner to look at the path again so the media store
            // reflects the deletion.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(activity.activity, "File deleted", Toast.LENGTH_SHORT).show();

            // Any exception while editing the shared lists is only printed, so the toast already
            // shown still stands.
            try {
                for (int i = 0; i < MediaManager.imageFolders.size(); i++) {
                    ArrayList<FileEntry> files = MediaManager.imageFolders.get(i).files;
                    for (int j = 0; j < files.size(); j++) {
                        if (files.get(j) != null && files.get(j).path.equals(path)) {
                            MediaManager.imageFolders.get(i).files.remove(j);
                        }
                    }
                }

                for (int i = 0; i < ImageActivity.images.size(); i++) {
                    if (ImageActivity.images.get(i) != null && ImageActivity.images.get(i).path != null) {
                        if (ImageActivity.images.get(i).path.equals(path)) {
                            ImageActivity.images.remove(i);
                            // Each removal is reported by its index so the grid animates it, ahead
                            // of the full refresh below.
                            ImageActivity.imageAdapter.notifyItemRemoved(i);
                        }
                    }
                }
                // When the open folder shares its list with imageFolders the entry is already gone
                // above, so the grid is refreshed as a whole as well.
                ImageActivity.imageAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.finish();
    }
}
