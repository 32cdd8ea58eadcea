/*
 * Click handler that selects the default category tab, then simulates a click on the right-hand
 * tab of the background screen.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.AddBackgroundActivity;

public class ShareClickListener implements View.OnClickListener {

    public final AddBackgroundActivity activity;

    public ShareClickListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(activity.defaultTab);
        activity.rightTab.performClick();
    }
}
