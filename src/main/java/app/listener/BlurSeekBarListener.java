/*
 * Blurs the background image only when the user lets go of the seek bar. Each progress change just
 * stores the level in the screen's blurLevel, and the blur is computed once on stop-tracking from
 * the original bitmap held by ImageEditor1Activity.
 */
package app.listener;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.brarelio.pdfreader.androidapp.Activity.BlurEffectActivity;
import com.brarelio.pdfreader.androidapp.Activity.ImageEditor1Activity;

public class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BlurEffectActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.blurLevel = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int radius = activity.blurLevel;
        // Level 0 shows the unblurred original and also records it as blurredBitmap.
        if (radius == 0) {
            activity.backgroundImage.setImageBitmap(ImageEditor1Activity.originalBitmap);
            activity.blurredBitmap = ImageEditor1Activity.originalBitmap;
        } else {
            // Every blur starts from the original, not the current background, so levels never
            // stack; moving to 5 and then to 12 gives radius 12 of the original.
            Bitmap blurred = activity.stackBlur(ImageEditor1Activity.originalBitmap, 1.00f, radius);
            activity.backgroundImage.setImageBitmap(blurred);
        }
    }

    public BlurSeekBarListener(BlurEffectActivity activity) {
        this.activity = activity;
    }
}
