/*
 * Handles a tap on the rightmost blur option of the blur screen. It gives the low and medium
 * labels their white drawables and white text, and gives the hard label the theme drawable and
 * primary color. It then moves the slider to 50 and shows a freshly blurred copy of the shared
 * original bitmap.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.BlurEffectActivity;
import com.brarelio.pdfreader.androidapp.Activity.ImageEditor1Activity;
import com.brarelio.pdfreader.androidapp.R;

public class BlurHighClickListener implements View.OnClickListener {
    public final BlurEffectActivity activity;

    public BlurHighClickListener(BlurEffectActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.lowText.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_left_white));
        activity.lowText.setTextColor(activity.getResources().getColor(R.color.white));

        activity.mediumText.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_center_white));
        activity.mediumText.setTextColor(activity.getResources().getColor(R.color.white));


        activity.hardText.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_right_theme));
        activity.hardText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        activity.hardText.bringToFront();
        activity.blurSeekBar.setProgress(50);
        // Blurs from the static original rather than the displayed image, and the 50 passed here
        // matches the slider value set just above.
        activity.backgroundImage.setImageBitmap(activity.stackBlur(ImageEditor1Activity.originalBitmap,1.0F,50));
    }
}
