/*
 * Opens the share screen each time the dialog it is attached to is dismissed, by a button, a back
 * press or code alike. The intent is built from the editor's hostActivity context.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;
import com.brarelio.pdfreader.androidapp.Activity.ShareImageActivity;

public class ShareOnDismissListener implements DialogInterface.OnDismissListener {
    public final ImageEditor2Activity activity;

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.startActivity(new Intent(activity.hostActivity, ShareImageActivity.class));
    }

    public ShareOnDismissListener(ImageEditor2Activity activity) {
        this.activity = activity;
    }
}
