/*
 * Runnable that puts a decoded cut-out bitmap into the cut-out screen's image view and makes it
 * zoomable and draggable. When there is no bitmap, it shows a short error toast and closes the
 * screen instead. CutOutImageSelectListener posts it with runOnUiThread because it touches views.
 */
package app.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.Activity.CutOutActivity;

import app.util.ZoomTouchListener;

public class CutOutBitmapDisplayTask implements Runnable {
    public final CutOutActivity activity;
    public final Bitmap bitmap;

    public CutOutBitmapDisplayTask(CutOutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            activity.cutOutImage.setImageBitmap(bitmap);
            // The view is sized to the bitmap's pixel dimensions, so an 800x600 bitmap gives an
            // 800x600 px view before any zoom is applied.
            activity.cutOutImage.getLayoutParams().width = bitmap.getWidth();
            activity.cutOutImage.getLayoutParams().height = bitmap.getHeight();
            // Apply zoom and drag feature after image set in view
            ZoomTouchListener zoomTouchListener = new ZoomTouchListener();
            zoomTouchListener.scaleEnabled = true;
            zoomTouchListener.translateEnabled = true;
            zoomTouchListener.minimumScale = 0.1f;
            zoomTouchListener.touchCallbacks = new ZoomTouchListener.TouchCallbacks() {
                @Override
                public void onTouchCallback(View v) {
                }

                @Override
                public void onTouchUpCallback(View v) {

                }
            };
            activity.cutOutImage.setOnTouchListener(zoomTouchListener);
        } else {
            // Reached when BitmapFactory could not decode the file, since it returns null in that
            // case.
            Toast.makeText(activity.activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
