/*
 * Blurs the editor's background behind the cut-out. The original bitmap is shown, and the cut-out
 * is drawn over it by BlurBitmapRunnable. The preset listeners and the slider change the shown
 * blur. stackBlur scales the bitmap down, runs three rounds of box blur with boxBlur, and scales
 * it back. Done takes whatever bitmap the view shows, falling back to the original, and returns it
 * through a static field.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.BlurBitmapRunnable;
import app.listener.BlurHighClickListener;
import app.listener.BlurLowClickListener;
import app.listener.BlurSeekBarListener;
import app.listener.BlurStyleClickListener;
import app.util.AdManager;
import app.util.MediaManager;

import common.util.ListUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Blurs the editor's background (ImageEditor1Activity.originalBitmap) behind the cut-out: three
 * presets (low 10, medium 25, hard 50) and a slider. Done hands the blurred background back in
 * MediaManager.playButtonImage.
 */
public class BlurEffectActivity extends AppCompatActivity {

    public Activity activity;
    public ImageView backgroundImage, cutOutImage, doneButton;
    public SeekBar blurSeekBar;
    public TextView lowText, mediumText, hardText;
    public int blurLevel;
    public Bitmap blurredBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_effect);
        activity = this;
        MediaManager.setupToolbar(this, "Blur");

        backgroundImage = findViewById(R.id.imgMain);
        cutOutImage = findViewById(R.id.cutout_img);
        doneButton = findViewById(R.id.imgDone);
        blurSeekBar = findViewById(R.id.seekBar);
        lowText = findViewById(R.id.tvLow);
        mediumText = findViewById(R.id.tvMedium);
        hardText = findViewById(R.id.tvHard);

        backgroundImage.setImageBitmap(ImageEditor1Activity.originalBitmap);
        // If the view never gets a new bitmap, Done hands back the original unchanged.
        blurredBitmap = ImageEditor1Activity.originalBitmap;
        // The slider runs from 0 to 100. BlurSeekBarListener turns its position into a blur.
        blurSeekBar.setMax(100);
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        lowText.setOnClickListener(new BlurStyleClickListener(this));
        mediumText.setOnClickListener(new BlurLowClickListener(this));
        hardText.setOnClickListener(new BlurHighClickListener(this));

        // The newest cut-out sits on top of the background, as in the editor.
        ArrayList<String> cutOutPaths = ListUtils.getFilePaths(new File(MediaManager.createAppFolder(".CutOut")));
        // With no saved cut-out, null is passed and only the background is shown.
        Bitmap cutOut = cutOutPaths.isEmpty() ? null : BitmapFactory.decodeFile(cutOutPaths.get(0));
        runOnUiThread(new BlurBitmapRunnable(this, cutOut));

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slider only shows its blur, so the result is what the view shows.
                Drawable shown = backgroundImage.getDrawable();
                if (shown instanceof BitmapDrawable) {
                    blurredBitmap = ((BitmapDrawable) shown).getBitmap();
                }
                // The result goes back through a static field, and the result Intent is empty.
                MediaManager.playButtonImage = blurredBitmap;
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    /**
     * Returns a blurred copy: the bitmap is scaled by scale, blurred with a box of the given radius
     * run three times over rows and columns (close to a gaussian), and scaled back. Radius 0 or a
     * null bitmap returns the bitmap as it is.
     */
    public Bitmap stackBlur(Bitmap bitmap, float scale, int radius) {
        // A null bitmap or a radius below 1 returns the input itself, not a copy.
        if (bitmap == null || radius < 1) {
            return bitmap;
        }
        // The minimum of 1 keeps a tiny scale from giving a zero size. Example: 1000×800 at 0.25
        // gives 250×200.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // A mutable ARGB_8888 copy lets the pixels be read and written back as packed ARGB ints.
        Bitmap out = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // Each round blurs rows into temp and then columns back into pixels, so after three rounds
        // the result is in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        // At a scale of 1 the blurred copy is already at full size.
        if (scale != 1.0f) {
            out = Bitmap.createScaledBitmap(out, bitmap.getWidth(), bitmap.getHeight(), true);
        }
        return out;
    }

    /** One box-blur pass along rows (horizontal) or columns, with a running sum per channel. */
    public static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        // Horizontal: h lines of length w, one index apart. Vertical: w lines of length h, w
        // indices apart.
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        // Example: radius 2 gives a window of 5 pixels.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long a = 0, r = 0, g = 0, b = 0;
            // The window starts centred on the first pixel, with the edge pixels repeated.
            for (int i = -radius; i <= radius; i++) {
                // Example with radius 2: the clamped indices -2..2 read p0, p0, p0, p1, p2, so the
                // window always sums five pixels.
                int p = in[start + Math.min(Math.max(i, 0), length - 1) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is the integer average of the window, and the fraction is dropped.
                out[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                // The window slides by one: it adds the pixel radius+1 ahead and drops the one
                // radius behind, both clamped to the line, so the sum always covers a full window.
                int add = in[start + Math.min(i + radius + 1, length - 1) * step];
                int remove = in[start + Math.max(i - radius, 0) * step];
                // Alpha is extracted with an unsigned shift, so it stays 0..255.
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes only after the interstitial's closed callback.
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }
}
