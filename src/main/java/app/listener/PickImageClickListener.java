/*
 * Marks the pick button as selected and opens a chooser over apps that can pick an image. The
 * result comes back to the background screen's onActivityResult under request code
 * MediaManager.stateTwo.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.AddBackgroundActivity;

import app.util.MediaManager;

public class PickImageClickListener implements View.OnClickListener {
    public final AddBackgroundActivity activity;

    @Override
    public void onClick(View view) {
        activity.selectButton(activity.pickButton);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture Using"),
                MediaManager.stateTwo);
    }

    public PickImageClickListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }
}
