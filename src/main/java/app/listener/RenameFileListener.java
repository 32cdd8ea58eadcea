/*
 * Renames an image file from a dialog: the new base name comes from the text field and keeps the
 * old extension, the file is moved within its folder, both old and new paths go to the media
 * scanner, and each in-memory copy of the path is rewritten. Those copies live in MediaManager's
 * folder lists, ImageActivity's image list and ImageAdapter's static path list, so other screens
 * see the new name.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.brarelio.pdfreader.androidapp.Activity.ImageActivity;
import com.brarelio.pdfreader.androidapp.Activity.ImagePagerActivity;

import app.model.FileEntry;
import app.ui.adapter.ImageAdapter;
import app.util.MediaManager;

import java.io.File;
import java.util.ArrayList;

public class RenameFileListener implements DialogInterface.OnClickListener {
    public final ImagePagerActivity activity;
    public final String path;
    public final EditText nameInput;

    public RenameFileListener(ImagePagerActivity activity, String path, EditText nameInput) {
        this.activity = activity;
        this.path = path;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The folder is the path with the file name removed; if getFileName gives "c.jpg" for
        // "/a/b/c.jpg", folder_name is "/a/b/".
        String folder_name = path.replace(MediaManager.getFileName(path), "");
        // The extension starts at the last dot, so "photo.v2.png" keeps ".png"; with no dot,
        // lastIndexOf gives -1 and substring throws.
        String extension = path.substring(path.lastIndexOf("."));
        String new_name = nameInput.getText().toString() + extension;
        File from = new File(path);
        File to = new File(folder_name, new_name);
        // When the rename fails, the scans and list updates below are skipped and the old path
        // stays.
        if (!from.renameTo(to)) {
            return;
        }

        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(from)));
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));

        for (int i = 0; i < MediaManager.imageFolders.size(); i++) {
            ArrayList<FileEntry> files = MediaManager.imageFolders.get(i).files;
            for (int j = 0; j < files.size(); j++) {
                if (files.get(j) != null && files.get(j).path.equals(from.getAbsolutePath())) {
                    // Entries are updated in place, so any list holding the same FileEntry objects
                    // sees the new path too.
                    files.get(j).path = to.getAbsolutePath();
                }
            }
        }

        for (int i = 0; i < ImageActivity.images.size(); i++) {
            if (ImageActivity.images.get(i) != null && ImageActivity.images.get(i).path != null) {
                if (ImageActivity.images.get(i).path.equals(from.getAbsolutePath())) {
                    ImageActivity.images.get(i).path = to.getAbsolutePath();
                }
            }
        }

        // The pager's own path list is patched too, so later actions on this page use the new path.
        int index = ImageAdapter.imagePaths.indexOf(path);
        if (index >= 0) {
            ImageAdapter.imagePaths.set(index, to.getAbsolutePath());
        }

        ImageActivity.imageAdapter.notifyDataSetChanged();
    }
}
