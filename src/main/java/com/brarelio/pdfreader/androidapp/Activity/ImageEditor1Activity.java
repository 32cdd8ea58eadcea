/*
 * Editor screen that layers a cut-out image over a background built from a main image and an
 * optional overlay. The toolbar buttons open the background, blur and cut-out screens for a
 * result. Bitmaps pass between those screens and this one through static MediaManager fields, and
 * onActivityResult chooses which field to read by request code. onCreate measures the scaling
 * bounds, chooses the background source and loads the first cut-out file. Done renders the whole
 * layout to a PNG, and after an ad it opens ImageEditor2Activity.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.EditorImageTarget;
import app.listener.ImageEditorLoadRunnable;
import app.listener.SaveBitmapRunnable;
import app.util.AdManager;
import app.util.MediaManager;
import app.util.ZoomTouchListener;

import common.util.ListUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class ImageEditor1Activity extends AppCompatActivity implements ZoomTouchListener.TouchCallbacks, View.OnClickListener {
    public RelativeLayout mainLayout;
    public ImageView mainImage;
    public ImageView overlayImage, cutOutImage;
    public static Bitmap scaledBitmap;
    public static Bitmap originalBitmap;
    public ImageView doneButton, cutOutButton, flipButton, backgroundButton, blurButton;
    public Uri photoUri;
    public Bitmap backgroundBitmap, cutOutBitmap;
    /**
     * This field is static, so once a launch with "isFromSuggest" clears it, later instances in
     * the same process also start with blur off. Nothing in this class sets it back to true.
     */
    public static boolean blurEnabled = true;

    public int screenHeight, screenWidth;
    public Intent pendingIntent;
    public Activity activity;

    /**
     * This callback and onTouchCallback accept ZoomTouchListener events and do nothing with them.
     */
    public void onTouchUpCallback(View view) {
    }

    /**
     * onTouch returns false, so the listener never consumes the gesture.
     */
    public class ImageTouchListener implements View.OnTouchListener {
        public ImageTouchListener() {
        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            motionEvent.getAction();
            return false;
        }
    }


    /**
     * Writes the bitmap as PNG to Temp.png in the ".Temp" app folder, replacing any earlier file,
     * and asks the media scanner to index it. Failures are only printed, so the absolute path is
     * returned even when nothing was written. The finally block closes the stream on every path.
     */
    public static String saveTempBitmap(ImageEditor1Activity editorActivity, Bitmap bitmap) {

        File file = new File(MediaManager.createAppFolder(".Temp"), "Temp.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            editorActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file.getAbsolutePath();
    }

    public void loadCutOutImage() {
        Bitmap decodeFile = null;
        new ArrayList<>().clear();
        // Takes the first path in the ".CutOut" folder. If the folder is empty, get(0) throws. If
        // the file cannot be read, decodeFile returns null and that null is passed on.
        ArrayList<String> cutOutPaths = ListUtils.getFilePaths(new File(MediaManager.createAppFolder(".CutOut")));
        decodeFile = BitmapFactory.decodeFile(cutOutPaths.get(0));

        // The save runnable runs 100 ms later through a Handler on this thread. The load runnable
        // goes through runOnUiThread, which runs it at once when called on the UI thread, as it is
        // from onCreate.
        new Handler().postDelayed(new SaveBitmapRunnable(
                ImageEditor1Activity.this, decodeFile), 100);
        runOnUiThread(
                new ImageEditorLoadRunnable(ImageEditor1Activity.this, decodeFile));
        // Decoding the file a second time gives MediaManager.emptyImage its own Bitmap, separate
        // from the one handed to the runnables.
        MediaManager.emptyImage = BitmapFactory.decodeFile(cutOutPaths.get(0));
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK, so cancelled screens are ignored. Each request code is checked
        // in its own if.
        if (i2 == -1 && i == MediaManager.stateSeven) {
            loadCutOutImage();
        }

        if (i2 == -1 && i == MediaManager.stateOne) {
            // The background screen leaves its choice in droidBitmap and imageBitmap. droidBitmap
            // is then kept in playButtonImage, and the stateFour branch below puts that bitmap on
            // mainImage.
            displayBitmaps(MediaManager.droidBitmap, MediaManager.imageBitmap);
            MediaManager.playButtonImage = MediaManager.droidBitmap;
            MediaManager.stateNone = 0;
        }
        if (i2 == -1 && i == MediaManager.stateFour) {
            mainImage.setImageBitmap(MediaManager.playButtonImage);
        }

        if (i2 == -1 && i == MediaManager.stateFive) {
            // The cut-out screen returns its image through MediaManager.emptyImage, which then
            // goes through the same save-then-load runnables as loadCutOutImage.
            Bitmap bmp = MediaManager.emptyImage;
            new Handler().postDelayed(new SaveBitmapRunnable(
                    ImageEditor1Activity.this, bmp), 100);
            runOnUiThread(
                    new ImageEditorLoadRunnable(ImageEditor1Activity.this, bmp));
        }

    }

    public void onTouchCallback(View view) {
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBackground) {
            AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                @Override
                public void onClosed() {
                    pendingIntent = new Intent(activity, AddBackgroundActivity.class);
                    startActivityForResult(pendingIntent, MediaManager.stateOne);
                }
            });
        } else if (id == R.id.imgBlurEffect) {
            // With blur off (see blurEnabled), a toast is shown and no screen opens.
            if (blurEnabled) {
                pendingIntent = new Intent(activity, BlurEffectActivity.class);
                startActivityForResult(pendingIntent, MediaManager.stateFour);
                return;
            }
            Toast.makeText(activity, "Blur not able to this background", Toast.LENGTH_SHORT).show();
        } else if (id != R.id.imgCutOut) {
            if (id == R.id.imgDone) {
                try {
                    // Re-enabling the button after 3000 ms blocks repeat taps while the layout is
                    // rendered and the ad runs.
                    doneButton.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            doneButton.setEnabled(true);
                        }
                    }, 3000);
                    RelativeLayout relativeLayout = mainLayout;
                    Bitmap createBitmap;
                    try {
                        // The bitmap takes the layout's current size, so the layout must already
                        // be measured. A width or height of zero makes createBitmap throw, and the
                        // outer catch then prints the error, skipping both the save and the ad.
                        createBitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        relativeLayout.draw(new Canvas(createBitmap));
                    } finally {
                        relativeLayout.destroyDrawingCache();
                    }

                    File file = new File(MediaManager.createAppFolder(".Temp") + "Temp.png");
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(file);
                        // PNG is lossless, so the quality value 100 has no effect. Write errors
                        // are only printed, and the flow still moves on to the ad and the next
                        // screen.
                        createBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            Intent ImageEditor2 = new Intent(activity, ImageEditor2Activity.class);
                            startActivity(ImageEditor2);
                        }
                    });
                } catch (Exception e) {
                    System.out.println("EEE..." + e.toString());
                }
            } else if (id == R.id.imgFlipPhoto) {
                Matrix matrix = new Matrix();
                // Scaling x by -1 mirrors the image left to right. createBitmap returns new
                // bitmaps, so flipping twice restores the original orientation.
                matrix.preScale(-1.0f, 1.0f);
                Bitmap bitmap = this.backgroundBitmap;
                this.backgroundBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), this.backgroundBitmap.getHeight(), matrix, true);
                bitmap = this.cutOutBitmap;
                this.cutOutBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), this.cutOutBitmap.getHeight(), matrix, true);
                this.cutOutImage.setImageBitmap(this.cutOutBitmap);
            }
        } else {
            // This branch handles only the cut-out button, and its result returns under stateFive.
            this.pendingIntent = new Intent(this.activity, CutOutActivity.class);
            startActivityForResult(this.pendingIntent, MediaManager.stateFive);
        }

    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_editor1);

        activity = this;
        MediaManager.setupToolbar(this, "Editor");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The image area is the display height minus 105 dp, converted by ListUtils.dpToPx.
        // displayBitmaps scales images to fit within screenWidth by screenHeight.
        int bottomHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = bottomHeight - ListUtils.dpToPx(this, 105);

        this.mainImage = (ImageView) findViewById(R.id.imgMain);
        this.overlayImage = (ImageView) findViewById(R.id.imgOverlay);
        this.cutOutImage = (ImageView) findViewById(R.id.cutout_img);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_rel);

        this.doneButton = (ImageView) findViewById(R.id.imgDone);
        this.cutOutButton = (ImageView) findViewById(R.id.imgCutOut);
        this.flipButton = (ImageView) findViewById(R.id.imgFlipPhoto);
        this.backgroundButton = (ImageView) findViewById(R.id.imgBackground);
        this.blurButton = (ImageView) findViewById(R.id.imgBlurEffect);

        this.mainImage.setOnTouchListener(new ImageTouchListener());
        new LinearLayoutManager(this, 1, false).setOrientation(0);

        this.doneButton.setOnClickListener(this);
        this.cutOutButton.setOnClickListener(this);
        this.flipButton.setOnClickListener(this);
        this.backgroundButton.setOnClickListener(this);
        this.blurButton.setOnClickListener(this);

        // A launch with "isFromSuggest" takes its background from MediaManager's bitmaps and turns
        // blur off. Otherwise Glide decodes the default background drawable and delivers it later
        // to EditorImageTarget. The cut-out load below runs in both cases.
        if (getIntent().hasExtra("isFromSuggest")) {
            blurEnabled = false;
            displayBitmaps(MediaManager.droidBitmap, MediaManager.imageBitmap);
        } else {
            com.bumptech.glide.Glide.with(this.activity).asBitmap().load(Integer.valueOf(R.drawable.ic_default_background)).into(new EditorImageTarget(ImageEditor1Activity.this));
        }
        loadCutOutImage();
    }

    /**
     * When bitmap2 is null, only bitmap is shown, on mainImage. Otherwise bitmap goes on mainImage
     * and bitmap2 on overlayImage, both at MATCH_PARENT (-1) and scaled to fit screenWidth by
     * screenHeight. The scaled main bitmap becomes both scaledBitmap and originalBitmap, and a
     * null scale result leaves the view's previous image. Both views then fade in over 300 ms.
     * NullPointerException and OutOfMemoryError are caught and printed, so a failed call can leave
     * the views only partly updated.
     */
    public void displayBitmaps(Bitmap bitmap, Bitmap bitmap2) {
        try {
            RelativeLayout.LayoutParams layoutParams;
            if (bitmap2 == null) {
                this.mainImage.setVisibility(View.VISIBLE);
                this.overlayImage.setVisibility(View.GONE);
                layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                this.mainImage.setLayoutParams(layoutParams);
                bitmap = ListUtils.scaleBitmap(bitmap, this.screenWidth, this.screenHeight);
                scaledBitmap = bitmap;
                originalBitmap = bitmap;
                if (bitmap != null) {
                    this.mainImage.setImageBitmap(bitmap);
                }
            } else {
                this.mainImage.setVisibility(View.VISIBLE);
                this.overlayImage.setVisibility(View.VISIBLE);
                layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                this.mainImage.setLayoutParams(layoutParams);
                this.overlayImage.setLayoutParams(layoutParams);
                Bitmap mainBitmap = ListUtils.scaleBitmap(bitmap, this.screenWidth, this.screenHeight);
                scaledBitmap = mainBitmap;
                originalBitmap = mainBitmap;
                if (mainBitmap != null) {
                    this.mainImage.setImageBitmap(mainBitmap);
                }
                bitmap = ListUtils.scaleBitmap(bitmap2, this.screenWidth, this.screenHeight);
                if (bitmap != null) {
                    this.overlayImage.setImageBitmap(bitmap);
                }
            }
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.mainImage, "alpha", new float[]{0.0f, 1.0f});
            ofFloat.setDuration(300);
            ofFloat.start();
            ofFloat = ObjectAnimator.ofFloat(this.overlayImage, "alpha", new float[]{0.0f, 1.0f});
            ofFloat.setDuration(300);
            ofFloat.start();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

}
