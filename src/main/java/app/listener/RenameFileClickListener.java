/*
 * Dialog button handler that renames the file at path to the typed name, keeping the old
 * extension. It then updates every cached reference to the old path: the shared folder lists, the
 * selection list, the pager's path list and the grid adapter.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import app.ui.adapter.SecretImageAdapter;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.SecretImageActivity;
import com.brarelio.pdfreader.androidapp.Activity.SecretImagePagerActivity;

import java.io.File;

public class RenameFileClickListener implements DialogInterface.OnClickListener {

    public final SecretImagePagerActivity activity;
    public final String path;
    public final EditText nameField;

    public RenameFileClickListener(SecretImagePagerActivity activity, String path, EditText nameField) {
        this.activity = activity;
        this.path = path;
        this.nameField = nameField;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The directory part comes from removing the file name from the path, e.g.
        // '/sd/pics/cat.jpg' gives '/sd/pics/'.
        String root = path.replace(MediaManager.getFileName(this.path), "");
        // The extension keeps its dot, '.jpg' here, so typing 'dog' yields 'dog.jpg'.
        String ext = path.substring(path.lastIndexOf("."));
        String newName = nameField.getText().toString() + ext;

        File file = new File(path);
        // The new file sits in the same directory as the old one, e.g. '/sd/pics/dog.jpg'.
        File file2 = new File(root, newName);

        // When the rename fails, the updates below are skipped and the old path stays.
        if (!file.renameTo(file2)) {
            return;
        }

        // Both paths are scanned so the media store drops the old entry and adds the new one.
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));

        for (int j = 0; j < MediaManager.mediaFolders.size(); j++) {
            for (int k = 0; k < MediaManager.mediaFolders.get(j).items.size(); k++) {
                // Items are updated in place, so their order in every list is unchanged.
                if (MediaManager.mediaFolders.get(j).items.get(k).path.equals(file.getAbsolutePath())) {
                    MediaManager.mediaFolders.get(j).items.get(k).path = file2.getAbsolutePath();
                }
            }
        }
        for (int k = 0; k < SecretImageActivity.selectedItems.size(); k++) {
            // Ad slots (null items) and null paths are skipped so the equals call cannot throw.
            if (SecretImageActivity.selectedItems.get(k) != null && SecretImageActivity.selectedItems.get(k).path != null) {
                if (SecretImageActivity.selectedItems.get(k).path.equals(file.getAbsolutePath())) {
                    SecretImageActivity.selectedItems.get(k).path = file2.getAbsolutePath();
                }
            }
        }
        // The pager's own path list is patched too, so later actions on this page use the new path.
        int index = SecretImageAdapter.selectedPaths.indexOf(path);
        if (index >= 0) {
            SecretImageAdapter.selectedPaths.set(index, file2.getAbsolutePath());
        }
        // A full refresh is used because entries changed in place rather than moving.
        SecretImageActivity.adapter.notifyDataSetChanged();
    }
}
