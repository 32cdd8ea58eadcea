/*
 * Click handler that mirrors a sticker's main view by toggling its Y-axis rotation between 0 and
 * -180 degrees; any other starting value goes to -180. It then redraws the view and asks the
 * sticker to lay out again.
 */
package app.util;

import android.util.Log;
import android.view.View;

public class StickerFlipListener implements View.OnClickListener {

    public final StickerView sticker;

    public StickerFlipListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        Log.v("com.knef.stickerView", "flip the view");
        View mainView = sticker.getMainView();
        mainView.setRotationY((mainView.getRotationY() == -180f) ? 0f : -180f);
        mainView.invalidate();
        sticker.requestLayout();
    }
}
