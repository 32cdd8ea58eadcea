/*
 * Writes the finished bitmap to a temporary file through the editor's static helper and stores
 * that file's Uri on the activity.
 */
package app.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor1Activity;

import java.io.File;

public class SaveBitmapRunnable implements Runnable {

    public final ImageEditor1Activity activity;
    public final Bitmap finalBitmap;

    public SaveBitmapRunnable(ImageEditor1Activity activity, Bitmap finalBitmap) {
        this.activity = activity;
        this.finalBitmap = finalBitmap;
    }

    @Override
    public void run() {
        String photoPath = ImageEditor1Activity.saveTempBitmap(activity, finalBitmap);
        activity.photoUri = Uri.fromFile(new File(photoPath));
    }
}
