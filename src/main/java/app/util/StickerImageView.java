/*
 * A sticker that shows a bitmap. Its main view is an image view, created the first time it is
 * asked for.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker whose content is a picture: the editor adds one per chosen sticker or text image.
 */
public class StickerImageView extends StickerView {

    // Made on first use: StickerView's constructor asks for the main view before this class's
    // fields are initialised.
    public ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    public View getMainView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // FIT_CENTER keeps the bitmap's aspect ratio inside the sticker.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) getMainView()).setImageBitmap(bitmap);
    }
}
