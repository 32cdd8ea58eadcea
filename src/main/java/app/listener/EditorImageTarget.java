package app.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor1Activity;

public class EditorImageTarget extends j.e.a.r.i.c {

    public final ImageEditor1Activity activity;

    public EditorImageTarget(ImageEditor1Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void c(Drawable drawable) {
        // Do nothing
    }

    @Override
    public void a(Object obj, j.e.a.r.j.b transition) {
        Bitmap bitmap = (Bitmap) obj;
        // Displays the loaded bitmap with no second bitmap.
        activity.displayBitmaps(bitmap, null);
        // The loaded bitmap becomes the shared default and the placeholder is cleared.
        MediaManager.defaultImage = bitmap;
        MediaManager.placeholderImage = null;
    }
}
