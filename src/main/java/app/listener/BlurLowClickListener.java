/*
 * Handles a tap on this blur option, which highlights the middle label. The middle label gets the
 * theme drawable and primary color while the outer two get white ones. The slider then moves to
 * 25, and the shared original bitmap is blurred again with that strength.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.BlurEffectActivity;
import com.brarelio.pdfreader.androidapp.Activity.ImageEditor1Activity;
import com.brarelio.pdfreader.androidapp.R;

public class BlurLowClickListener implements View.OnClickListener {
    public final BlurEffectActivity activity;

    public BlurLowClickListener(BlurEffectActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.lowText.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_left_white));
        activity.lowText.setTextColor(activity.getResources().getColor(R.color.white));

        activity.mediumText.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_center_theme));
        activity.mediumText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));


        activity.hardText.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_right_white));
        activity.hardText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.mediumText.bringToFront();
        activity.blurSeekBar.setProgress(25);
        // As in the other preset, the 25 passed here matches the slider position set above, so the
        // slider and the image agree.
        activity.backgroundImage.setImageBitmap(activity.stackBlur(ImageEditor1Activity.originalBitmap,1.0F,25));
    }
}
