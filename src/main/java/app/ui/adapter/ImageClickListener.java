/*
 * Click handler for one image in a grid adapter. On tap it shows an interstitial through AdManager
 * and waits for it to close. It then opens ImageSlideActivity with the host adapter's whole image
 * list and the tapped index, so the slider can start at that image.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.util.AdManager;

import com.brarelio.pdfreader.androidapp.Activity.ImageSlideActivity;

public class ImageClickListener implements View.OnClickListener {
    public final WhatsAppImageAdapter host;
    /**
     * Fixed when the listener is built, so the adapter needs a new listener whenever a row is
     * bound to a different index.
     */
    public final int position;

    public ImageClickListener(WhatsAppImageAdapter adapter, int pos) {
        host = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        AdManager.showInterstitial(host.activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                Intent intent = new Intent(host.activity, ImageSlideActivity.class);
                intent.putExtra("itemList", host.images);
                intent.putExtra("pos", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.activity.startActivity(intent);
            }
        });
    }
}
