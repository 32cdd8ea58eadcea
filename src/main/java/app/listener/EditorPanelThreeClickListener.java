/*
 * Switches the image editor's adjustment strip to the saturationIndicator tool. It calls
 * applyAdjustment and hideIndicators, shows saturationIndicator and scrolls to it, and refreshes
 * the seek bar.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

public class EditorPanelThreeClickListener implements View.OnClickListener {
    public final ImageEditor2Activity activity;

    @Override
    public void onClick(View v) {
        activity.applyAdjustment();
        activity.hideIndicators();
        activity.saturationIndicator.setVisibility(View.VISIBLE);
        activity.adjustScrollView.requestChildFocus(activity.saturationIndicator,
                activity.saturationIndicator);
        activity.updateAdjustmentSeekBar();
        // Hides tempSeekBar and shows adjustSeekBar, so only one of the two seek bars is visible
        // at a time.
        activity.tempSeekBar.setVisibility(View.GONE);
        activity.adjustSeekBar.setVisibility(View.VISIBLE);
        if (activity.adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
            activity.adjustSeekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public EditorPanelThreeClickListener(ImageEditor2Activity activity) {
        this.activity = activity;
    }
}
