/*
 * Loads a temporary PNG into a main image view, lets the user place sticker and text images over
 * it, apply filters and colour adjustments, mirror it, and finally render the whole stacked layout
 * into one bitmap for saving and sharing. Three bottom panels (stickers, effects, adjustments) are
 * shown one at a time through setMenuVisibility and hidden again with a slide-down animation. The
 * public fields are shared state that the separate listener classes receive through this activity.
 * The visible adjustment indicator is the record of which adjustment is active. Added sticker
 * views are tracked in a list so their controls can be hidden before a capture.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.brarelio.pdfreader.androidapp.Common.ColorSeekBar;
import com.brarelio.pdfreader.androidapp.R;

import app.listener.ImageTintListener;
import app.listener.EditorPanelOneClickListener;
import app.listener.EditorPanelTwoClickListener;
import app.listener.EditorPanelThreeClickListener;
import app.listener.EditorPanelSixClickListener;
import app.listener.EditorPanelFourClickListener;
import app.listener.EditorPanelFiveClickListener;
import app.listener.DialogDismissRunnable;
import app.listener.ShareOnDismissListener;
import app.listener.TabNameListener;
import app.listener.SlideDownTopClickListener;
import app.listener.FilterThumbnailSelectListener;
import app.listener.SlideDownBottomClickListener;
import app.listener.EditorSeekBarResetListener;
import app.listener.EditorActionClickListener;
import app.listener.FilterSeekBarChangeListener;
import app.util.StickerView;
import app.util.StickerImageView;
import app.model.IntPair;
import app.model.Label;
import app.util.AdManager;
import app.util.ItemClickListener;
import app.util.MediaManager;
import app.ui.adapter.EffectAdapter;
import app.ui.adapter.StickerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import androidx.appcompat.app.AppCompatActivity;

public class ImageEditor2Activity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Sticker views in the order they were added to mainLayout. hideStickerControls walks this
     * list so that handles are not drawn into a capture.
     */
    public ArrayList<StickerView> addedStickerViews = new ArrayList<>();

    public Activity hostActivity;

    public ImageView doneButton, originalImage, effectsButton, stickersButton, textButton, adjustmentButton, flipButton;
    public ImageView closeAdjustmentButton;
    public HorizontalScrollView adjustScrollView;
    public ImageView brightnessButton, contrastButton, saturationButton, exposureButton, hueButton, tempButton;
    public ImageView cancelButton, saveEffectButton;
    public SeekBar adjustSeekBar;

    public ColorSeekBar tempSeekBar;

    public LinearLayout brightnessLayout, contrastLayout, saturationLayout, exposureLayout, hueLayout, tempLayout;
    public View brightnessIndicator, contrastIndicator, saturationIndicator, exposureIndicator, hueIndicator, tempIndicator;

    public RelativeLayout mainLayout;
    /**
     * Each pair holds a thumbnail drawable and a lookup drawable. Entry 0 uses 0 instead of a
     * lookup drawable. The list order is the order of thumbnails in the effect strip.
     */
    public ArrayList<IntPair> allFilters = new ArrayList<>();

    /**
     * Decoded once in onCreate from the temp folder. BitmapFactory.decodeFile gives null when the
     * file is missing or cannot be decoded.
     */
    public Bitmap originalBitmap;
    /**
     * Set by the done handler to the render of mainLayout and exposed to other code through this
     * field. Nothing in this class reads it after the assignment.
     */
    public Bitmap processedBitmap;

    public LottieAnimationView spinLoader;
    public LinearLayout stickerPanel;
    public LinearLayout bottomColorView;
    public LinearLayout effectPanel;
    public LinearLayout adjustmentPanel;

    public LinearLayout adjustSeekBarLayout;

    public TabLayout categoryTabLayout;

    public RecyclerView stickerRecyclerView, effectRecyclerView;
    /**
     * Filled by loadStickers, one Label per remote child. The sticker adapter's positions index
     * straight into this list, so it must not change while that adapter is shown.
     */
    public ArrayList<Label> Feature = new ArrayList<>();
    public ImageView closeStickerPanel;

    @Override
    public void onClick(View v)
    {
        // Handles only the seven views registered in onCreate. Any other id falls through and does
        // nothing.
        switch (v.getId())
        {
            case R.id.imgStickers:
                // Shows the sticker panel and hides the effect and adjustment panels.
                setMenuVisibility(stickerPanel);
                break;
            case R.id.imgEffects:
                setMenuVisibility(effectPanel);
                break;
            case R.id.imgText:
                Intent addTextIntent  = new Intent(this, AddTextActivity.class);
                // The same intent is kept in pendingIntent. The result comes back through
                // onActivityResult under ADD_TEXT.
                pendingIntent = addTextIntent;
                startActivityForResult(addTextIntent,ADD_TEXT);
                break;
            case R.id.imgAdjustment:
                setMenuVisibility(adjustmentPanel);
                break;
            case R.id.imgDone:
                // Runs before the capture so sticker handles are not drawn into the saved image.
                hideStickerControls();
                Bitmap bitmap;
                try {
                    // Sized to mainLayout's current pixel size, so the layout must already be
                    // measured. A zero width or height makes createBitmap throw.
                    bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    // Drawing the layout onto a canvas renders the base image and every sticker
                    // child with its current position and transform.
                    mainLayout.draw((new Canvas(bitmap)));
                }
                finally {
                    mainLayout.destroyDrawingCache();
                }
                processedBitmap = bitmap;
                // A modal, indeterminate dialog that cannot be cancelled. DialogDismissRunnable
                // runs on its own thread with this dialog. The work that follows its dismissal is
                // carried by ShareOnDismissListener.
                ProgressDialog dialog = ProgressDialog.show(ImageEditor2Activity.this, "", "Processing image...", true);
                dialog.setCancelable(false);
                Thread thread = new Thread(new DialogDismissRunnable(this,dialog));
                thread.start();
                dialog.setOnDismissListener(new ShareOnDismissListener(this));
                break;
            case R.id.imgCloseSticker:
                slideDownAnimation(stickerPanel);
                break;
            case R.id.imgFlipPhoto:
                // Only a BitmapDrawable can be flipped. While the ImageView still shows a
                // placeholder of another Drawable type, the tap is ignored.
                Drawable currentDrawable = originalImage.getDrawable();
                if (!(currentDrawable instanceof BitmapDrawable))
                    break;
                Bitmap bm = ((BitmapDrawable) currentDrawable).getBitmap();
                ImageView iv = originalImage;
                Matrix matrix = new Matrix();
                matrix.preScale(-1, 1); // mirror horizontally
                // Builds a new mirrored bitmap and leaves bm unchanged, with filtering enabled.
                // For example, in a 400-pixel-wide image a pixel at x=0 ends up at x=399. A second
                // tap mirrors it back.
                Bitmap output_bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                iv.setImageBitmap(output_bitmap);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor2);
        // Kept as a plain Activity reference so the anonymous callbacks below have a context to
        // use.
        hostActivity = this;
        MediaManager.setupToolbar(this, "Image Editor");

        doneButton = findViewById(R.id.imgDone);
        mainLayout = findViewById(R.id.rlMain);

        originalImage = findViewById(R.id.imgMain);
        effectsButton = findViewById(R.id.imgEffects);
        stickersButton = findViewById(R.id.imgStickers);
        textButton = findViewById(R.id.imgText);
        adjustmentButton = findViewById(R.id.imgAdjustment);
        flipButton = findViewById(R.id.imgFlipPhoto);
        stickerPanel = findViewById(R.id.llStickerData);
        effectPanel = findViewById(R.id.llEffectData);
        adjustmentPanel = findViewById(R.id.llAdjustmentData);
        categoryTabLayout = findViewById(R.id.tlSticker);

        closeStickerPanel = findViewById(R.id.imgCloseSticker);

        spinLoader = findViewById(R.id.lottieAnimationView);
        stickerRecyclerView = findViewById(R.id.rvSticker);
        effectRecyclerView = findViewById(R.id.rvEffect);


        doneButton.setOnClickListener(this);
        effectsButton.setOnClickListener(this);
        stickersButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        adjustmentButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        closeStickerPanel.setOnClickListener(this);

        // The path is the string from createAppFolder with "Temp.png" appended directly, with no
        // separator added here.
        originalBitmap = BitmapFactory.decodeFile(MediaManager.createAppFolder(".Temp") + "Temp.png");
        RequestManager requestManager = Glide.with(hostActivity);
        Bitmap source = this.originalBitmap;
        RequestBuilder<Drawable> builder = requestManager.asDrawable();
        builder = builder.load(source);
        // Disk caching is turned off for this in-memory bitmap. The launcher icon is the
        // placeholder until the load completes.
        RequestBuilder<Drawable> optionsBuilder = builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher));
        optionsBuilder.thumbnail(Glide.with(hostActivity).load(Integer.valueOf(R.drawable.ic_loading_gif)));
        optionsBuilder.into(originalImage);

        // Any touch on the base image hides all sticker controls. Returning false leaves the event
        // unconsumed for other handlers.
        originalImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                hideStickerControls();
                return false;
            }
        });

        // Category names under "Sticker" / "Category" go to TabNameListener, which receives this
        // activity.
        MediaManager.loadRemoteDataByKey(hostActivity, "Sticker", "Category", new TabNameListener(this));

        ((ImageView) findViewById(R.id.imgCloseEffect)).setOnClickListener(new SlideDownTopClickListener(this));

        // Horizontal, non-reversed strip of effect thumbnails.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        effectRecyclerView.setLayoutManager(layoutManager);
        // Each position added here is the position the adapter reports on selection.
        allFilters.clear();
        allFilters.add(new IntPair(R.drawable.filter_0, 0));
        allFilters.add(new IntPair(R.drawable.filter_1, R.drawable.lookup1));
        allFilters.add(new IntPair(R.drawable.filter_2, R.drawable.lookup2));
        allFilters.add(new IntPair(R.drawable.filter_3, R.drawable.lookup3));
        allFilters.add(new IntPair(R.drawable.filter_4, R.drawable.lookup4));
        allFilters.add(new IntPair(R.drawable.filter_5, R.drawable.lookup5));
        allFilters.add(new IntPair(R.drawable.filter_6, R.drawable.lookup6));
        allFilters.add(new IntPair(R.drawable.filter_7, R.drawable.lookup7));
        allFilters.add(new IntPair(R.drawable.filter_8, R.drawable.lookup8));
        allFilters.add(new IntPair(R.drawable.filter_9, R.drawable.lookup9));
        allFilters.add(new IntPair(R.drawable.filter_10, R.drawable.lookup10));
        allFilters.add(new IntPair(R.drawable.filter_11, R.drawable.lookup11));
        allFilters.add(new IntPair(R.drawable.filter_12, R.drawable.lookup12));
        allFilters.add(new IntPair(R.drawable.filter_13, R.drawable.lookup13));
        allFilters.add(new IntPair(R.drawable.filter_14, R.drawable.lookup14));
        allFilters.add(new IntPair(R.drawable.filter_15, R.drawable.lookup15));
        allFilters.add(new IntPair(R.drawable.filter_16, R.drawable.lookup16));
        allFilters.add(new IntPair(R.drawable.filter_17, R.drawable.lookup17));
        allFilters.add(new IntPair(R.drawable.filter_18, R.drawable.lookup18));
        allFilters.add(new IntPair(R.drawable.filter_19, R.drawable.lookup19));

        // Thumbnail taps are handled by FilterThumbnailSelectListener, which receives this
        // activity.
        EffectAdapter effectAdapter = new EffectAdapter(hostActivity, allFilters, new FilterThumbnailSelectListener(this));
        effectRecyclerView.setAdapter(effectAdapter);

        closeAdjustmentButton = (ImageView) findViewById(R.id.imgCloseAdjustment);
        adjustScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
        brightnessButton = (ImageView) findViewById(R.id.img_brightness);
        contrastButton = (ImageView) findViewById(R.id.img_contrast);
        saturationButton = (ImageView) findViewById(R.id.img_saturation);
        exposureButton = (ImageView) findViewById(R.id.img_exposure);
        hueButton = (ImageView) findViewById(R.id.img_hue);
        tempButton = (ImageView) findViewById(R.id.img_temp);
        cancelButton = (ImageView) findViewById(R.id.img_cancel);
        saveEffectButton = (ImageView) findViewById(R.id.img_saveEffect);
        adjustSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust);
        tempSeekBar = (ColorSeekBar) findViewById(R.id.seekbar_adjustTemp);
        brightnessLayout = (LinearLayout) findViewById(R.id.ll_img_brightness);
        contrastLayout = (LinearLayout) findViewById(R.id.ll_img_contrast);
        saturationLayout = (LinearLayout) findViewById(R.id.ll_img_saturation);
        exposureLayout = (LinearLayout) findViewById(R.id.ll_img_exposure);
        hueLayout = (LinearLayout) findViewById(R.id.ll_img_hue);
        tempLayout = (LinearLayout) findViewById(R.id.ll_img_temp);
        brightnessIndicator = (View) findViewById(R.id.indicator_brightness);
        contrastIndicator = (View) findViewById(R.id.indicator_contrast);
        saturationIndicator = (View) findViewById(R.id.indicator_saturation);
        exposureIndicator = (View) findViewById(R.id.indicator_exposure);
        hueIndicator = (View) findViewById(R.id.indicator_hue);
        tempIndicator = (View) findViewById(R.id.indicator_temp);
        adjustSeekBarLayout = (LinearLayout) findViewById(R.id.ll_adjustSeekbar);
        bottomColorView = (LinearLayout) findViewById(R.id.bottom_view_color);

        // Each adjustment control gets its own listener class bound to this activity.
        closeAdjustmentButton.setOnClickListener(new SlideDownBottomClickListener(this));
        cancelButton.setOnClickListener(new EditorSeekBarResetListener(this));
        saveEffectButton.setOnClickListener(new EditorActionClickListener(this));
        adjustSeekBar.setOnSeekBarChangeListener(new FilterSeekBarChangeListener(this));
        tempSeekBar.setOnColorChangeListener(new ImageTintListener(this));
        // The numbered panel listeners do not follow the layout order: brightness uses One,
        // contrast Two, saturation Three, exposure Six, hue Four and temp Five. Keep these
        // pairings when editing.
        brightnessLayout.setOnClickListener(new EditorPanelOneClickListener(this));
        contrastLayout.setOnClickListener(new EditorPanelTwoClickListener(this));
        saturationLayout.setOnClickListener(new EditorPanelThreeClickListener(this));
        exposureLayout.setOnClickListener(new EditorPanelSixClickListener(this));
        hueLayout.setOnClickListener(new EditorPanelFourClickListener(this));
        tempLayout.setOnClickListener(new EditorPanelFiveClickListener(this));

    }
    /**
     * Returns a copy of the view as it is currently drawn, at the view's pixel size and with any
     * color filter applied, rather than the source bitmap. It returns null if anything throws, for
     * example when getDrawingCache yields null.
     */
    public static Bitmap getViewBitmap(ImageView view) {
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // The copy is needed because the cache is destroyed on the next line and the cached
            // bitmap would no longer be usable.
            Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
            return b;
        }catch (Exception ignored){
            return null;
        }
    }



    /**
     * Writes the bitmap as a PNG into the "Edited Image" folder under a timestamp name. It stores
     * the path in ShareImageActivity.sharePath and asks the media scanner to index the file.
     */
    public void saveBitmapToFile(Bitmap finalBitmap) {

        File myDir = new File(MediaManager.createAppFolder("Edited Image"));
        // If the folder is missing and cannot be created, the method shows a toast and returns,
        // and sharePath keeps whatever it held before.
        if (!myDir.exists())
            if (!myDir.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_SHORT).show();
                return;
            }
        // The name is year, month, day, an underscore, then hours, minutes and seconds. Two saves
        // in the same second get the same name, and FileOutputStream truncates the existing file,
        // so the second overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(myDir.getPath() + File.separator + timeStamp + ".png");
        ShareImageActivity.sharePath = file.toString();
        try {
            ShareImageActivity.sharePath = file.toString();
            if (!file.exists())
                file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Broadcasting the file URI lets the media scanner add the new image to the device's
            // media store.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            // A null sharePath marks that no file was written.
            ShareImageActivity.sharePath = null;
            e.printStackTrace();
        }
    }
    /**
     * Clears the list and shows the loader. Each remote child under "Sticker" / cat is appended in
     * onResult. Once onComplete fires, a fresh layout manager and adapter are installed, replacing
     * any earlier ones.
     */
    public void loadStickers(String cat)
    {
        Feature.clear();
        spinLoader.setVisibility(View.VISIBLE);
        MediaManager.loadRemoteDataByKey(hostActivity, "Sticker", cat, new MediaManager.DataCallback() {
            @Override
            public void onResult(com.google.firebase.database.DataSnapshot dataSnapshot) {
                // Each child must have both "name" and "sticker" values. A missing child gives a
                // null getValue, and toString on it throws.
                Label label = new Label();
                dataSnapshot.child("name").getValue().toString();
                label.stickerPath = dataSnapshot.child("sticker").getValue().toString();
                Feature.add(label);
            }

            @Override
            public void onComplete()
            {
                // The loader stays visible until onComplete, however many children arrived.
                spinLoader.setVisibility(View.GONE);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
                stickerRecyclerView.setLayoutManager(layoutManager);
                StickerAdapter adapter = new StickerAdapter(hostActivity, Feature, new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Loads the tapped sticker's path asynchronously as a bitmap. Every tap
                        // adds a new sticker view, even for the same item.
                        RequestBuilder<Bitmap> builder = Glide.with(hostActivity).asBitmap();
                        builder.load(Feature.get(position).stickerPath);
                        builder.into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
                            {
                                Bitmap bitmap = (Bitmap) resource;
                                StickerImageView sticker = new StickerImageView(hostActivity);
                                sticker.setImageBitmap(bitmap);
                                addedStickerViews.add(sticker);
                                // Added as the last child, so it draws above the base image and
                                // earlier stickers. It is also tracked in addedStickerViews.
                                mainLayout.addView(sticker);
                            }
                        });

                    }
                });
                stickerRecyclerView.setAdapter(adapter);
            }
        });

    }

    /**
     * Uses the indicator visibility as the current mode. For brightness, contrast, saturation,
     * exposure or hue, the seek bar spans 0 to 200 and starts at 100, the midpoint. For temp, the
     * colour bar goes to position 50. With no indicator visible, nothing is reset.
     */
    public void updateAdjustmentSeekBar()
    {
        if(brightnessIndicator.getVisibility()==View.VISIBLE || contrastIndicator.getVisibility()==View.VISIBLE ||
                saturationIndicator.getVisibility()==View.VISIBLE||exposureIndicator.getVisibility()==View.VISIBLE || hueIndicator.getVisibility()==View.VISIBLE)
        {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        }
        else if(tempIndicator.getVisibility()==View.VISIBLE)
        {

            tempSeekBar.setColorBarPosition(50);
        }
    }
    /**
     * Hides handles on each tracked sticker in list order. If one call throws, the loop stops and
     * later stickers keep their controls.
     */
    public void hideStickerControls()
    {
        for(int i=0; i< addedStickerViews.size(); i++)
        {
            try
            {
                addedStickerViews.get(i).setControlItemsHidden(true);
            }
            catch (Exception ignored)
            {
                break;
            }
        }
    }
    /**
     * INVISIBLE rather than GONE keeps each indicator's space in the layout. The method leaves all
     * six hidden so a caller can then show just one.
     */
    public void hideIndicators()
    {

        brightnessIndicator.setVisibility(View.INVISIBLE);
        contrastIndicator.setVisibility(View.INVISIBLE);
        exposureIndicator.setVisibility(View.INVISIBLE);
        hueIndicator.setVisibility(View.INVISIBLE);
        saturationIndicator.setVisibility(View.INVISIBLE);
        tempIndicator.setVisibility(View.INVISIBLE);

    }

    /**
     * Bakes the live color filter into the image, but only while bottomColorView is visible and
     * some indicator is visible. The view is captured first, then the filter is cleared, then the
     * capture is set as the image. Reversing the first two steps would lose the adjustment. The
     * result has the view's pixel size, so a 3000×3000 bitmap shown in a 1080×1080 view becomes
     * 1080×1080.
     */
    public void applyAdjustment()
    {

        if(bottomColorView.getVisibility()==View.VISIBLE)
        {
            if(brightnessIndicator.getVisibility()==View.VISIBLE || contrastIndicator.getVisibility()==View.VISIBLE ||
                    saturationIndicator.getVisibility()==View.VISIBLE ||exposureIndicator.getVisibility()==View.VISIBLE || hueIndicator.getVisibility()==View.VISIBLE||tempIndicator.getVisibility()==View.VISIBLE)
            {
                Bitmap bitmap = getViewBitmap(originalImage);
                originalImage.setColorFilter(null);
                originalImage.setImageBitmap(bitmap);
                adjustSeekBarLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Request code that ties the text screen's result back to onActivityResult.
     */
    final static int ADD_TEXT = 27;
    /**
     * Holds the last intent started for text. This class does not read it again.
     */
    public Intent pendingIntent;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored. With RESULT_OK the extras are
        // expected to carry stickerPath.
        if(requestCode==ADD_TEXT && resultCode == RESULT_OK)
        {

            String stickerPath = data.getStringExtra("stickerPath");
            // The progress indicator is dismissed in onResourceReady, once the text bitmap has
            // loaded.
            MediaManager.showProgress(hostActivity);
            RequestBuilder<Bitmap> builder = Glide.with(hostActivity).asBitmap();
            builder.load(stickerPath);
            builder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap= (Bitmap) resource;
                    MediaManager.dismissProgress();
                    StickerImageView sticker = new StickerImageView(hostActivity);
                    sticker.setImageBitmap(bitmap);
                    addedStickerViews.add(sticker);
                    // Same path as a tapped sticker. The text image becomes a StickerImageView on
                    // top of mainLayout and is tracked in addedStickerViews.
                    mainLayout.addView(sticker);
                }
            });

        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called. The activity closes only when AdManager invokes
        // onClosed, which calls finish.
        AdManager.showInterstitial(hostActivity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });

    }
    /**
     * Exactly the three panels are checked. The one passed in becomes VISIBLE and the other two
     * GONE, then slide_up plays on it. If panel is none of the three, all three are hidden and the
     * animation still runs on it.
     */
    public void setMenuVisibility(View panel)
    {
        LinearLayout panels[] = new LinearLayout[]{stickerPanel, effectPanel, adjustmentPanel};
        for(int i=0; i<3; i++)
        {
            View v = panels[i];
            if(v==panel)
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }
        final Animation panelInAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_up);
        panel.startAnimation(panelInAnimation);
    }

    /**
     * The panel stays visible while slide_down plays and is set to GONE only in onAnimationEnd, so
     * the animation is seen before it disappears.
     */
    public void slideDownAnimation(final View panel)
    {
        Animation slide = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_down);
        panel.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                panel.setVisibility(View.GONE);
            }
        });
    }

}
