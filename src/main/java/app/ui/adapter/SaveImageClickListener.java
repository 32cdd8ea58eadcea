/*
 * Toggles whether one image is saved into the app's own folder: if file exists it is deleted,
 * otherwise the image at path is copied into that folder, and the holder's button icon is switched
 * to match.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.R;

import app.util.MediaManager;

import java.io.File;
import java.io.IOException;

public class SaveImageClickListener implements View.OnClickListener {
    public final WhatsAppImageAdapter owner;
    public final File file;
    public final WhatsAppImageAdapter.ImageViewHolder holder;
    public final String path;

    public SaveImageClickListener(WhatsAppImageAdapter owner, File file, WhatsAppImageAdapter.ImageViewHolder holder, String path) {
        this.owner = owner;
        this.file = file;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        if (file.exists()) {
            file.delete();
            Toast.makeText(owner.activity, "Image deleted successfully.", Toast.LENGTH_SHORT).show();
            holder.saveButton.setImageResource(R.drawable.ic_save_svg);
        } else {
            File input = new File(path);
            // The copy keeps the source file name and is placed under the folder path from
            // createAppFolder, joined by plain string concatenation.
            File output = new File(MediaManager.createAppFolder("Whatsapp Image") + MediaManager.getFileName(path));
            try {
                owner.copyFile(input, output);
                // The success toast and delete icon appear only when the copy succeeded.
                Toast.makeText(owner.activity, "Image saved successfully.", Toast.LENGTH_SHORT).show();
                holder.saveButton.setImageResource(R.drawable.ic_delete_svg);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy removes any partly written output before the failure toast.
                output.delete();
                Toast.makeText(owner.activity, "Image could not be saved.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
