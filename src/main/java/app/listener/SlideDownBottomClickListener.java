/*
 * Click handler that asks the editor activity to run its slide-down animation on the adjustment
 * panel; it holds no state other than the activity.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

public class SlideDownBottomClickListener implements View.OnClickListener {
    public final ImageEditor2Activity activity;

    public SlideDownBottomClickListener(ImageEditor2Activity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.slideDownAnimation(activity.adjustmentPanel);
    }
}
