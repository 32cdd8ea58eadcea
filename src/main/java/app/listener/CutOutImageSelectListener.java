/*
 * On a list item tap, decodes the image file at that position of the activity's cut-out path list,
 * stores it in the activity's cutOutBitmap field and hands it to CutOutBitmapDisplayTask.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.CutOutActivity;

import app.util.ItemClickListener;

public class CutOutImageSelectListener implements ItemClickListener {
    public final CutOutActivity activity;

    public CutOutImageSelectListener(CutOutActivity activity) {this.activity = activity;}

    @Override
    public void onItemClick(View view, int position) {
        // Decoding runs on the thread that delivers the click, before the display task is posted;
        // a missing or unreadable file leaves null here.
        activity.cutOutBitmap = BitmapFactory.decodeFile(activity.cutOutPaths.get(position));
        Bitmap bitmap = activity.cutOutBitmap;
        activity.runOnUiThread(new CutOutBitmapDisplayTask(activity, bitmap));
    }
}
