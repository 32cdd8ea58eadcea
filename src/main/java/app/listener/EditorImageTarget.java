/*
 * Glide target for the editor. When the image is ready it is shown with no second bitmap and
 * stored as the shared default image, and the shared placeholder image is cleared.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor1Activity;

public class EditorImageTarget extends CustomTarget<Bitmap> {

    public final ImageEditor1Activity activity;

    public EditorImageTarget(ImageEditor1Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        // Do nothing
    }

    @Override
    public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        activity.displayBitmaps(bitmap, null);
        MediaManager.defaultImage = bitmap;
        // Cleared after the default is set, so the shared state keeps only the loaded bitmap.
        MediaManager.placeholderImage = null;
    }
}
