/*
 * Routes each click on the attached view to the editor activity's applyAdjustment method on the
 * main thread, adding no logic of its own.
 */
package app.listener;

import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

public class EditorActionClickListener implements View.OnClickListener {
    public final ImageEditor2Activity activity;

    public EditorActionClickListener(ImageEditor2Activity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.applyAdjustment();
    }
}
