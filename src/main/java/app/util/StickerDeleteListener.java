/*
 * Click handler that removes its sticker from whatever ViewGroup holds it; once the sticker is
 * detached its parent is null, so further clicks do nothing.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

public class StickerDeleteListener implements View.OnClickListener {

    public final StickerView sticker;

    public StickerDeleteListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        if (sticker.getParent() != null) {
            ((ViewGroup) sticker.getParent()).removeView(sticker);
        }
    }
}
