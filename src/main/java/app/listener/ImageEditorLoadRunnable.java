/*
 * Puts a chosen bitmap into the editor as both the cut-out and the background bitmap. The cut-out
 * view takes the bitmap's pixel size and gets pinch-zoom and drag. A null bitmap instead closes
 * the editor with a message.
 */
package app.listener;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.util.ZoomTouchListener;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor1Activity;

public class ImageEditorLoadRunnable implements Runnable {
    public final ImageEditor1Activity activity;
    public final Bitmap getBitmap;

    public ImageEditorLoadRunnable(ImageEditor1Activity activity, Bitmap chosenImage) {
        this.activity = activity;
        this.getBitmap = chosenImage;
    }

    /**
     * It changes views, so it has to run on the main thread.
     */
    @Override
    public void run() {
        try {
            activity.cutOutBitmap = getBitmap;
            activity.backgroundBitmap = getBitmap;
        } catch (Exception iO_Exception) {
            iO_Exception.printStackTrace();
        }
        if (activity.cutOutBitmap != null) {
            activity.cutOutImage.setImageBitmap(activity.cutOutBitmap);
            // The layout size is set to the bitmap's pixel dimensions, e.g. an 800 by 600 bitmap
            // gives an 800 by 600 view.
            activity.cutOutImage.getLayoutParams().width = activity.cutOutBitmap.getWidth();
            activity.cutOutImage.getLayoutParams().height = activity.cutOutBitmap.getHeight();

            ZoomTouchListener touchListener = new ZoomTouchListener();
            touchListener.scaleEnabled = true;
            touchListener.translateEnabled = true;
            // Pinching can shrink the image to a tenth of its size.
            touchListener.minimumScale = 0.1f;
            // The activity receives the listener's touch callbacks.
            touchListener.touchCallbacks = activity;

            activity.cutOutImage.setOnTouchListener(touchListener);
        } else {
            Toast.makeText(activity.activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
