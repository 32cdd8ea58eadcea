/*
 * Fills in the rate-us dialog once it is shown. The description names the app, and Later closes
 * the dialog and reports done to the listener. Rate closes it, records the rating in preferences
 * and opens the app's store page.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.ShareImageActivity;
import com.brarelio.pdfreader.androidapp.R;

import common.util.ListUtils;

public class RateUsDialogHandler implements MediaManager.DialogCallback {
    public final ShareImageActivity activity;
    public final ShareImageActivity.OnFinishCallback listener;

    public RateUsDialogHandler(ShareImageActivity activity, ShareImageActivity.OnFinishCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onShow(androidx.appcompat.app.AlertDialog dialog) {
        // These views belong to the dialog's own layout, so they are looked up on the dialog once
        // it is shown.
        TextView text = (TextView) dialog.findViewById(R.id.tvDescription);
        Button btnLater = (Button) dialog.findViewById(R.id.btnLater);
        Button btnRateUs = (Button) dialog.findViewById(R.id.btnRate);
        text.setText("If you enjoy using " + activity.getResources().getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!");
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only this button calls onDone; the Rate path leaves the listener uncalled.
                listener.onDone();
            }
        });
        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferences.Editor editor = ListUtils.getPreferences().edit();
                editor.putBoolean("isRateUs", true);
                // commit writes synchronously, so the flag is saved before the store opens.
                editor.commit();
                // The market URI names this app's package so the store opens its page.
                activity.shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.activity.getPackageName()));
                try {
                    activity.startActivity(activity.shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No app store found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
