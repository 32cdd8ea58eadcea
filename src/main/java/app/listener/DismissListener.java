/*
 * Dialog click listener that keeps a reference to the pager activity and takes no action when
 * clicked.
 */
package app.listener;

import android.content.DialogInterface;

import com.brarelio.pdfreader.androidapp.Activity.ImagePagerActivity;

public class DismissListener implements DialogInterface.OnClickListener {

    public final ImagePagerActivity activity;

    public DismissListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
