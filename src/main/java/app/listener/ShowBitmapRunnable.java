/*
 * Shows the given bitmap as the background image at its pixel size, with pinch-zoom and drag
 * enabled. A null bitmap instead shows a message and closes the activity.
 */
package app.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.util.ZoomTouchListener;

import com.brarelio.pdfreader.androidapp.Activity.AddBackgroundActivity;

public class ShowBitmapRunnable implements Runnable {
    public final AddBackgroundActivity activity;
    public final Bitmap bitmap;

    public ShowBitmapRunnable(AddBackgroundActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    /**
     * Touches views, so it must run on the main thread.
     */
    @Override
    public void run() {
        if (bitmap != null) {
            activity.backgroundImage.setImageBitmap(bitmap);
            activity.backgroundImage.getLayoutParams().width = bitmap.getWidth();
            // e.g. a 1080 by 720 bitmap makes the view 1080 by 720 pixels before any zoom.
            activity.backgroundImage.getLayoutParams().height = bitmap.getHeight();

            ZoomTouchListener touchListener = new ZoomTouchListener();
            touchListener.scaleEnabled = true;
            touchListener.translateEnabled = true;
            // Scaling stops at one tenth of the original size.
            touchListener.minimumScale = 0.1f;
            // No-op callbacks, since this screen reacts to neither touch nor release.
            touchListener.touchCallbacks = new ZoomTouchListener.TouchCallbacks() {
                @Override
                public void onTouchCallback(View view) {
                }

                @Override
                public void onTouchUpCallback(View view) {
                }
            };

            activity.backgroundImage.setOnTouchListener(touchListener);
        } else {
            Toast.makeText(activity.context, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
