/*
 * Dialog button handler that does nothing itself. The alert dialog closes on its own after a
 * button click, and the pager activity is left untouched.
 */
package app.listener;

import android.content.DialogInterface;

import com.brarelio.pdfreader.androidapp.Activity.SecretImagePagerActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final SecretImagePagerActivity activity;

    public DismissClickListener(SecretImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
