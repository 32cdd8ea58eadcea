/*
 * Shows a prepared bitmap in the blur screen's cut-out image view and makes that view zoomable and
 * draggable through a ZoomTouchListener. When no bitmap arrived, it tells the user and closes the
 * screen. As a Runnable, whoever posts it picks the thread, and the view calls need the UI thread.
 */
package app.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.Activity.BlurEffectActivity;

import app.util.ZoomTouchListener;

public class BlurBitmapRunnable implements Runnable {
    public final Bitmap bitmap;
    public final BlurEffectActivity activity;

    @Override
    public void run() {
        if (bitmap != null) {
            activity.cutOutImage.setImageBitmap(bitmap);
            // Sizing the layout params to the bitmap's pixel width and height makes the view match
            // the image one-to-one.
            activity.cutOutImage.getLayoutParams().width = bitmap.getWidth();
            activity.cutOutImage.getLayoutParams().height = bitmap.getHeight();
            ZoomTouchListener touchListener = new ZoomTouchListener();
            touchListener.scaleEnabled = true;
            touchListener.translateEnabled = true;
            touchListener.minimumScale = 0.1f;
            // Both callbacks are left empty, so touches add nothing beyond the listener's own
            // scale and translate handling.
            touchListener.touchCallbacks = new ZoomTouchListener.TouchCallbacks() {
                @Override
                public void onTouchCallback(View v) {
                }

                @Override
                public void onTouchUpCallback(View v) {
                }
            };
            activity.cutOutImage.setOnTouchListener(touchListener);
        } else {
            // A null bitmap leaves nothing to edit, so the user gets a short toast and the screen
            // finishes.
            Toast.makeText(activity.activity, "Something went wrong. Please try again.",
                    Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    public BlurBitmapRunnable(BlurEffectActivity activity,
                              Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
