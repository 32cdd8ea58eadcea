/*
 * Selects the low blur preset. The left box of a three-box selector gets the theme background and
 * color while the middle and right boxes revert to white, the seek bar moves to 10, and the
 * original bitmap is shown blurred with radius 10.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.BlurEffectActivity;
import com.brarelio.pdfreader.androidapp.Activity.ImageEditor1Activity;
import com.brarelio.pdfreader.androidapp.R;

public class BlurStyleClickListener implements View.OnClickListener {
    public final BlurEffectActivity activity;

    @Override
    public void onClick(View v) {
        activity.lowText.setBackground(activity.getResources()
                .getDrawable(R.drawable.ic_box_left_theme));
        activity.lowText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        activity.mediumText.setBackground(activity.getResources()
                .getDrawable(R.drawable.ic_box_center_white));
        activity.mediumText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.hardText.setBackground(activity.getResources()
                .getDrawable(R.drawable.ic_box_right_white));
        activity.hardText.setTextColor(activity.getResources().getColor(R.color.white));
        // bringToFront raises the selected box above its siblings in the parent, so its border
        // draws on top where the boxes overlap.
        activity.lowText.bringToFront();
        // setProgress can fire onProgressChanged, which updates blurLevel, but never
        // onStopTrackingTouch, so the blur is applied directly on the next line.
        activity.blurSeekBar.setProgress(10);
        activity.backgroundImage.setImageBitmap(activity.stackBlur(ImageEditor1Activity.originalBitmap,
                1.00f, 10));
    }

    public BlurStyleClickListener(BlurEffectActivity activity) {
        this.activity = activity;
    }
}
