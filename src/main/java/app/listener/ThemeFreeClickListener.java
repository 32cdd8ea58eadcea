/*
 * Switches the background picker to the Free category. The left tab gets theme styling and the
 * right tab plain white, the category tabs are hidden, and the free backgrounds load.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.AddBackgroundActivity;
import com.brarelio.pdfreader.androidapp.R;

public class ThemeFreeClickListener implements View.OnClickListener {

    public final AddBackgroundActivity activity;

    public ThemeFreeClickListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v1) {
        activity.leftTab.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_left_theme));
        activity.leftTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        activity.rightTab.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_right_white));
        activity.rightTab.setTextColor(activity.getResources().getColor(R.color.white));

        // bringToFront places the selected tab's box above the other one in the parent's drawing
        // order.
        activity.leftTab.bringToFront();
        activity.tabLayout.setVisibility(View.GONE);

        activity.loadBackgrounds("Free");
    }
}
