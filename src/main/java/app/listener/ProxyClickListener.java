/*
 * Forwards a click to the background screen's pick button, so any view using this listener starts
 * the same image-pick flow as that button.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.AddBackgroundActivity;

public class ProxyClickListener implements View.OnClickListener {
    public final AddBackgroundActivity activity;

    @Override
    public void onClick(View view) {
        activity.pickButton.performClick();
    }

    public ProxyClickListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }
}
