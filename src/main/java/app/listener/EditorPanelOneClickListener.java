/*
 * Switches the image editor's adjustment strip to the brightness tool. It calls applyAdjustment
 * and hideIndicators, shows brightnessIndicator, and refreshes the seek bar.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

public class EditorPanelOneClickListener implements View.OnClickListener {
    public final ImageEditor2Activity activity;

    @Override
    public void onClick(View v) {
        activity.applyAdjustment();
        activity.hideIndicators();
        activity.brightnessIndicator.setVisibility(View.VISIBLE);
        // Scrolls to brightnessLayout rather than to the indicator, unlike the other panel
        // listeners, which scroll to their own indicator.
        activity.adjustScrollView.requestChildFocus(activity.brightnessLayout,
                activity.brightnessLayout);
        activity.updateAdjustmentSeekBar();
        // Hides tempSeekBar and shows adjustSeekBar, so only one seek bar is visible.
        activity.tempSeekBar.setVisibility(View.GONE);
        activity.adjustSeekBar.setVisibility(View.VISIBLE);
        if (activity.adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
            activity.adjustSeekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public EditorPanelOneClickListener(ImageEditor2Activity activity) {
        this.activity = activity;
    }
}
