/*
 * Switches the image editor's adjustment strip to the exposureIndicator tool. It calls
 * applyAdjustment and hideIndicators, shows exposureIndicator and scrolls to it, and refreshes the
 * seek bar.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

public class EditorPanelSixClickListener implements View.OnClickListener {
    public final ImageEditor2Activity activity;

    @Override
    public void onClick(View v) {
        activity.applyAdjustment();
        activity.hideIndicators();
        activity.exposureIndicator.setVisibility(View.VISIBLE);
        activity.adjustScrollView.requestChildFocus(activity.exposureIndicator,
                activity.exposureIndicator);
        activity.updateAdjustmentSeekBar();
        // Hides tempSeekBar and shows adjustSeekBar, so only one of the two seek bars is visible
        // at a time.
        activity.tempSeekBar.setVisibility(View.GONE);
        activity.adjustSeekBar.setVisibility(View.VISIBLE);
        if (activity.adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
            activity.adjustSeekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public EditorPanelSixClickListener(ImageEditor2Activity activity) {
        this.activity = activity;
    }
}
