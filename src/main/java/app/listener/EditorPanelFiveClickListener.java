/*
 * Switches the image editor's adjustment strip to the tempIndicator tool. It calls applyAdjustment
 * and hideIndicators, shows tempIndicator and scrolls to it, refreshes the seek bar, and shows
 * tempSeekBar in place of adjustSeekBar.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

public class EditorPanelFiveClickListener implements View.OnClickListener {
    public final ImageEditor2Activity activity;

    @Override
    public void onClick(View v) {
        activity.applyAdjustment();
        activity.hideIndicators();
        // Once tempIndicator is visible, ImageTintListener starts tinting the image with colors
        // picked on the color seek bar.
        activity.tempIndicator.setVisibility(View.VISIBLE);
        activity.adjustScrollView.requestChildFocus(activity.tempIndicator,
                activity.tempIndicator);
        activity.updateAdjustmentSeekBar();
        activity.tempSeekBar.setVisibility(View.VISIBLE);
        activity.adjustSeekBar.setVisibility(View.GONE);
        if (activity.adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
            activity.adjustSeekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public EditorPanelFiveClickListener(ImageEditor2Activity activity) {
        this.activity = activity;
    }
}
