/*
 * Toggles whether a status video has a saved copy in the app's "Whatsapp Video" folder. When the
 * copy exists it is deleted; otherwise the source is copied there with the adapter's copyFile. The
 * save button icon and a toast report the outcome, matching the icon rule the adapter applies when
 * binding.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.io.IOException;

public class SaveVideoClickListener implements View.OnClickListener {
    public final WhatsAppVideoAdapter adapter;
    public final File file;
    public final WhatsAppVideoAdapter.VideoViewHolder holder;
    public final String path;

    public SaveVideoClickListener(final WhatsAppVideoAdapter owner, File file, WhatsAppVideoAdapter.VideoViewHolder holder, String videoPath) {
        this.adapter = owner;
        this.file = file;
        this.holder = holder;
        this.path = videoPath;
    }

    @Override
    public void onClick(View v) {
        if (file.exists()) {
            file.delete();
            Toast.makeText(adapter.activity, "Video deleted successfully.", Toast.LENGTH_SHORT).show();
            holder.saveButton.setImageResource(R.drawable.ic_save_svg);
        } else {
            File sourceFile = new File(path);
            // This is the same target path the adapter computes when binding, so the file checked
            // at bind time and the one written here are the same.
            File saveFile = new File(MediaManager.createAppFolder("Whatsapp Video") +
                    MediaManager.getFileName(path));

            try {
                adapter.copyFile(sourceFile, saveFile);
                // The toast and icon change happen only when copyFile completed.
                Toast.makeText(adapter.activity, "Video saved successfully.", Toast.LENGTH_SHORT).show();
                holder.saveButton.setImageResource(R.drawable.ic_delete_svg);
            } catch (IOException e) {
                e.printStackTrace();
                // Removing a partial copy keeps file.exists() false, so the row still offers
                // saving.
                saveFile.delete();
                Toast.makeText(adapter.activity, "Video could not be saved.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
