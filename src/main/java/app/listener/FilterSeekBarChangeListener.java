/*
 * Turns slider movement into a live color adjustment on the editor's image. The adjustment is
 * picked by which indicator view is visible, checked in the order brightness, contrast,
 * saturation, exposure, hue, and each one reads the slider as an offset from 100. Every call
 * builds a new identity ColorMatrix, optionally concatenates one adjustment matrix and sets the
 * result as the image's filter. Each move therefore replaces the earlier filter rather than adding
 * to it, and no branch touches the bitmap itself.
 */
package app.listener;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

import app.util.ColorMath;

public class FilterSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditor2Activity activity;

    public FilterSeekBarChangeListener(ImageEditor2Activity activity) {this.activity = activity;}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView imageView;
        ColorMatrixColorFilter ccf;


        int progressValue;

        if (activity.brightnessIndicator.getVisibility() == View.VISIBLE) {
            // Progress 100 is the neutral point: 130 becomes +30 and 40 becomes -60. The same
            // mapping opens every branch.
            if(progress == 100){
                progressValue = 0;
            }else{
                progressValue = progress - 100;
            }
            imageView = activity.originalImage;
            ColorMatrix cm = new ColorMatrix();
            float scale = ColorMath.clamp(progressValue, 100);
            if (scale != 0) {
                // The fifth column adds scale to R, G and B, so a scale of 30 lifts a red value of
                // 200 to 230 before Android clamps results to 255. ColorMatrix reads only the
                // first 20 values.
                float[] mat = new float[] { 1, 0, 0, 0, scale, 0, 1, 0, 0, scale, 0, 0, 1, 0, scale,
                        0, 0, 0, 1, 0, 0, 0, 0, 0, 1 };
                cm.postConcat(new ColorMatrix(mat));
            }
            ccf = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(ccf);
        }
        else if (activity.contrastIndicator.getVisibility() == View.VISIBLE) {
            if(progress == 100){
                progressValue = 0;
            }else{
                progressValue = progress - 100;
            }

            imageView = activity.originalImage;
            ColorMatrix cm = new ColorMatrix();

            float value = (int) ColorMath.clamp(progressValue, 90);
            if (value != 0) {
                float x;
                // Negative values scale linearly, so -50 gives x = -0.5; positive values take x
                // from ColorMath.deltaIndex at that index instead.
                if (value < 0)
                    x = value / 100;
                else {
                    x = value % 1;
                    if(x == 0)
                        x = (float) ColorMath.deltaIndex[(int) value];
                    else {
                        //Use linear interpolation for more granular filter result
                        x = (float) ColorMath.deltaIndex[(int) value + 1] * x + (1 - x) * (float) ColorMath.deltaIndex[(int) value];
                    }
                }
                // Turns x into a gain around mid-gray. With x = -0.5 this gives 127.5, so the
                // matrix multiplies by 0.5 and adds 63.75: 127.5 stays fixed while 255 drops to
                // 191.25.
                x = x * 255 + 255;

                float[] mat = new float[]{
                        x / 255, 0, 0, 0, 0.5f * (255 - x),
                        0, x / 255, 0, 0, 0.5f * (255 - x),
                        0, 0, x / 255, 0, 0.5f * (255 - x),
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                };

                cm.postConcat(new ColorMatrix(mat));
            }
            ccf = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(ccf);
        }
        else if (activity.saturationIndicator.getVisibility() == View.VISIBLE) {
            if(progress == 100){
                progressValue = 0;
            }else{
                progressValue = progress - 100;
            }

            imageView = activity.originalImage;
            ColorMatrix cm = new ColorMatrix();
            float val = ColorMath.clamp(progressValue, 100);
            if (val != 0) {
                float x;
                // Boosting is three times steeper than cutting: +50 gives x = 2.5, while -100
                // gives x = 0.
                if (val > 0)
                    x = 1 + val * 3 / 100;
                else
                    x = 1 + val / 100;
                // With these luminance weights, x = 0 makes all three rows equal, which gives
                // grayscale, and x = 1 gives the identity.
                float lumR = 0.3086f;
                float lumG = 0.6094f;
                float lumB = 0.0820f;
                float[] mat = new float[]{
                        (1 - x) * lumR + x, (1 - x) * lumG, (1 - x) * lumB, 0, 0,
                        (1 - x) * lumR, (1 - x) * lumG + x, (1 - x) * lumB, 0, 0,
                        (1 - x) * lumR, (1 - x) * lumG, (1 - x) * lumB + x, 0, 0,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                };
                cm.postConcat(new ColorMatrix(mat));
            }
            ccf = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(ccf);
        }
        else if (activity.exposureIndicator.getVisibility() == View.VISIBLE) {
            if(progress == 100){
                progressValue = 0;
            }else{
                progressValue = progress - 100;
            }

            imageView = activity.originalImage;
            float value = progressValue;
            ColorMatrix cm = new ColorMatrix();
            Log.v("asd","value: "+value);
            // Exposure is neutral at 100: progress 100 gives scale 100, a 1.0 gain on
            // RGB.
            float scale = 100 + value;
            Log.v("asd","value: "+scale);
            // Skips the matrix at neutral. Otherwise scale/100 is the RGB gain, so progress 150
            // multiplies each channel by 1.5 and leaves alpha unchanged.
            if(scale != 100){
                float mat[] = new float[]{scale/100,0,0,0,0,
                        0,scale/100,0,0,0,
                        0,0,scale/100,0,0,
                        0,0,0,1,0,};
                cm.postConcat(new ColorMatrix(mat));
            }
            ccf = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(ccf);
        }
        else if (activity.hueIndicator.getVisibility() == View.VISIBLE) {
            if(progress == 100){
                progressValue = 0;
            }else{
                progressValue = progress - 100;
            }

            imageView = activity.originalImage;
            ColorMatrix cm = new ColorMatrix();

            // Maps ±120 onto ±π radians of hue rotation, so 60 gives π/2.
            float value = ColorMath.clamp(progressValue, 120) / 120 * ((float) Math.PI);
            if (value != 0) {
                float cosVal = (float) Math.cos(value);
                float sinVal = (float) Math.sin(value);
                float lumR = 0.213f;
                float lumG = 0.715f;
                float lumB = 0.072f;
                // Rotates colors around the gray axis using the 0.213/0.715/0.072 luminance
                // weights; at angle 0 the matrix would reduce to the identity, the same as
                // skipping it.
                float[] mat = new float[]{
                        lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG+ cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                        lumR+ cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                        0f, 0f, 0f, 1f, 0f,
                        0f, 0f, 0f, 0f, 1f};
                cm.postConcat(new ColorMatrix(mat));
            }
            ccf = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(ccf);
        }
    }

    /**
     * Nothing happens on touch start or stop. The filter follows every progress change, including
     * changes set from code.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
