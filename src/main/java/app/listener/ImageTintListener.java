/*
 * Tints the editor's original image view with a color chosen on a ColorSeekBar. It acts only while
 * tempIndicator is visible, so color picks made under other tools leave the image unchanged.
 */
package app.listener;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;
import com.brarelio.pdfreader.androidapp.Common.ColorSeekBar;

public class ImageTintListener implements ColorSeekBar.OnColorChangeListener {

    public final ImageEditor2Activity activity;

    @Override
    public void onColorChanged(int position,
                               int color,
                               int value) {
        if (activity.tempIndicator.getVisibility() == View.VISIBLE) {

            // The channels are read from the value argument.
            int red = Color.red(value);
            int green = Color.green(value);
            int blue = Color.blue(value);

            // This diagonal matrix scales each channel by its share of 255 and keeps alpha; a
            // value with red 255, green 128, blue 0 keeps red, scales green by about 0.5 and
            // removes blue, so white pixels draw as roughly (255, 128, 0).
            float[] matrix =
                    {
                            red / 255f, 0, 0, 0, 0,

                            0, green / 255f, 0, 0, 0,

                            0, 0, blue / 255f, 0, 0,

                            0, 0, 0, 1, 0
                    };

            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.set(matrix);

            ColorMatrixColorFilter colorMatrixColorFilter =
                    new ColorMatrixColorFilter(colorMatrix);

            // The filter only changes how the view draws, not the bitmap's pixels, and each pick
            // replaces the previous filter instead of stacking on it.
            activity.originalImage.setColorFilter(colorMatrixColorFilter);

        }
    }

    public ImageTintListener(ImageEditor2Activity activity) {

        this.activity = activity;
    }
}
