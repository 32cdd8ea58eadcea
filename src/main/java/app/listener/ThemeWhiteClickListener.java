/*
 * Mirror of the free-tab handler: the right tab gets theme styling, the category tabs are shown,
 * and the backgrounds of the first category load.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.AddBackgroundActivity;
import com.brarelio.pdfreader.androidapp.R;

public class ThemeWhiteClickListener implements View.OnClickListener {

    public final AddBackgroundActivity activity;

    public ThemeWhiteClickListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.leftTab.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_left_white));
        activity.leftTab.setTextColor(activity.getResources().getColor(R.color.white));
        activity.rightTab.setBackground(activity.getResources().getDrawable(R.drawable.ic_box_right_theme));
        activity.rightTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        // Raises the chosen tab's box above the other one in drawing order.
        activity.rightTab.bringToFront();
        activity.tabLayout.setVisibility(View.VISIBLE);

        // Tab 0 must exist here. Its label names the category loaded, whichever tab is currently
        // selected.
        activity.loadBackgrounds(activity.tabLayout.getTabAt(0).getText().toString());
    }
}
