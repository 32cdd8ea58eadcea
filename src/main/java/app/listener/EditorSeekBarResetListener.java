/*
 * Cancels the current adjustment in the editor. It clears the image's color filter, hides the
 * slider panel and puts the slider back to its starting position for whichever adjustment
 * indicator is visible. Only the first visible indicator is handled, checked in the order
 * brightness, contrast, saturation, exposure, hue, temperature.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

public class EditorSeekBarResetListener implements View.OnClickListener {
    public final ImageEditor2Activity activity;

    public EditorSeekBarResetListener(ImageEditor2Activity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // Runs before the checks, so the image gets a transparent tint in place of any adjustment
        // filter even when no indicator is visible.
        activity.originalImage.setColorFilter(0);
        activity.adjustSeekBarLayout.setVisibility(View.GONE);
        if(activity.brightnessIndicator.getVisibility() == View.VISIBLE){
            activity.originalImage.setColorFilter(null);
            // 100 is the neutral point for adjustments that read the slider as progress - 100.
            activity.adjustSeekBar.setProgress(100);
        }
        else if(activity.contrastIndicator.getVisibility() == View.VISIBLE){
            activity.originalImage.setColorFilter(null);
            activity.adjustSeekBar.setProgress(100);
        }
        else if(activity.saturationIndicator.getVisibility() == View.VISIBLE){
            activity.originalImage.setColorFilter(null);
            activity.adjustSeekBar.setProgress(100);
        }
        else if(activity.exposureIndicator.getVisibility() == View.VISIBLE){
            activity.originalImage.setColorFilter(null);
            activity.adjustSeekBar.setProgress(100);
        }
        else if(activity.hueIndicator.getVisibility() == View.VISIBLE){
            activity.originalImage.setColorFilter(null);
            activity.adjustSeekBar.setProgress(100);
        }
        else if(activity.tempIndicator.getVisibility() == View.VISIBLE){
            activity.originalImage.setColorFilter(null);
            // Temperature is the one case that resets to 70 instead of 100.
            activity.adjustSeekBar.setProgress(70);
        }
    }
}
