/*
 * Builds the background chooser. The theme categories are loaded as tabs, and a chosen list fills
 * a three-column grid of remote images. The bottom bar switches between the grid, the gallery and
 * a Pixabay search, which return through onActivityResult. A tap in the grid loads the background
 * bitmap and then any overlay through nested Glide targets. A gallery or search photo waits in the
 * preview until Done. Every path ends in applyBackground, which stores the bitmaps and closes with
 * RESULT_OK.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brarelio.pdfreader.androidapp.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;

import app.listener.AddBackgroundTabListener;
import app.listener.BitmapLoadTarget;
import app.listener.PickImageClickListener;
import app.listener.ProxyClickListener;
import app.listener.ShareClickListener;
import app.listener.ShowBitmapRunnable;
import app.listener.ThemeFreeClickListener;
import app.listener.ThemeWhiteClickListener;
import app.model.StringPair;
import app.ui.adapter.ImageFolderAdapter;
import app.util.AdManager;
import app.util.ItemClickListener;
import app.util.MediaManager;

import java.util.ArrayList;

/**
 * Chooses the background for the cut-out editor: a ready-made one from the remote "Background"
 * lists (Free, or one of the theme categories, some with an overlay drawn on top), a photo from the
 * gallery, or a Pixabay search result. The choice goes back to ImageEditor1Activity through
 * MediaManager.droidBitmap (background) and MediaManager.imageBitmap (overlay or null).
 */
public class AddBackgroundActivity extends AppCompatActivity {

    /**
     * Kept so that anonymous listeners and callbacks can use the activity as a Context.
     */
    public Activity context;
    public TabLayout tabLayout;
    // Bottom bar: the ready-made backgrounds, the gallery and Pixabay.
    public LinearLayout defaultTab, pickButton, searchButton;
    // Top switch between the free set and the theme categories.
    public TextView leftTab, rightTab;
    public ImageView backgroundImage, doneButton;
    public RecyclerView backgroundRecycler;
    /**
     * Each entry has first as the image URL and second as the overlay URL, or "" when there is
     * none. The adapter and BackgroundClickListener index this same list, so grid position n is
     * entry n.
     */
    public ArrayList<StringPair> backgrounds = new ArrayList<>();
    // A photo picked from the gallery or Pixabay, shown in backgroundImage until Done.
    public Bitmap pickedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_background);
        // Set before any listener is created, since they read it.
        context = this;
        MediaManager.setupToolbar(this, "Background");

        tabLayout = findViewById(R.id.tablayout);
        defaultTab = findViewById(R.id.llBackground);
        pickButton = findViewById(R.id.llGallery);
        searchButton = findViewById(R.id.llPixaBay);
        leftTab = findViewById(R.id.tvFree);
        rightTab = findViewById(R.id.tvTheme);
        backgroundImage = findViewById(R.id.imgBackground);
        doneButton = findViewById(R.id.imgDone);
        backgroundRecycler = findViewById(R.id.rvBackground);
        backgroundRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        leftTab.setOnClickListener(new ThemeFreeClickListener(this));
        rightTab.setOnClickListener(new ThemeWhiteClickListener(this));
        defaultTab.setOnClickListener(new ShareClickListener(this));
        pickButton.setOnClickListener(new PickImageClickListener(this));
        // An empty preview also opens the gallery.
        backgroundImage.setOnClickListener(new ProxyClickListener(this));
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search opens with "Wallpaper" as its keyword. Its answer comes back under
                // request code stateThree.
                selectButton(searchButton);
                Intent intent = new Intent(context, PixaBayActivity.class);
                intent.putExtra("keyword", "Wallpaper");
                startActivityForResult(intent, MediaManager.stateThree);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no picked photo, Done does nothing.
                if (pickedBitmap != null) {
                    applyBackground(pickedBitmap, null);
                }
            }
        });

        // The theme categories become tabs; when they are in, the default tab is clicked.
        MediaManager.showProgress(this);
        MediaManager.loadRemoteDataByKey(this, "Background", "Category", new AddBackgroundTabListener(this));
    }

    /** Shows the backgrounds of one list ("Free" or a category name) in the grid. */
    public void loadBackgrounds(final String category) {
        // The preview and Done are hidden while the grid shows, so a photo picked earlier cannot
        // be applied from this view.
        backgroundRecycler.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        // Cleared first so entries from the previous list do not remain, since each result
        // appends.
        backgrounds.clear();
        MediaManager.showProgress(this);
        MediaManager.loadRemoteDataByKey(this, "Background", category, new MediaManager.DataCallback() {
            @Override
            public void onResult(DataSnapshot data) {
                StringPair pair = new StringPair();
                // Each result is one background: its image child holds the URL.
                pair.first = data.child("image").getValue().toString();
                // No overlay is stored as "".
                Object overlay = data.child("overlay").getValue();
                pair.second = overlay == null ? "" : overlay.toString();
                backgrounds.add(pair);
            }

            @Override
            public void onComplete() {
                // The adapter is built only after the last entry arrives, and a new one is made
                // for each list.
                MediaManager.dismissProgress();
                backgroundRecycler.setAdapter(new ImageFolderAdapter(context, backgrounds, category,
                        new BackgroundClickListener(AddBackgroundActivity.this)));
            }
        });
    }

    /** Marks one bottom-bar button as the current one. */
    public void selectButton(View button) {
        LinearLayout[] buttons = {defaultTab, pickButton, searchButton};
        for (LinearLayout b : buttons) {
            // A view that is not one of the three buttons leaves all three dimmed.
            b.setAlpha(b == button ? 1.0f : 0.5f);
        }
    }

    /** The ready-made backgrounds tab: the grid shows again. */
    public void selectTab(View tab) {
        selectButton(tab);
        // Clearing the picked photo makes Done do nothing until another one is chosen.
        pickedBitmap = null;
    }

    /** Hands background and overlay (may be null) to the editor and closes. */
    public void applyBackground(Bitmap background, Bitmap overlay) {
        // The result Intent carries no data. The bitmaps travel through these static fields, set
        // before finish.
        MediaManager.droidBitmap = background;
        MediaManager.imageBitmap = overlay;
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /** Shows a photo from the gallery or Pixabay in the preview; Done applies it. */
    public void showPicked(Bitmap bitmap) {
        // Null when the load failed, in which case Done does nothing.
        pickedBitmap = bitmap;
        backgroundRecycler.setVisibility(View.GONE);
        // The category tabs are hidden as well, leaving only the preview and Done.
        tabLayout.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
        // ShowBitmapRunnable draws the bitmap, and it is run on the UI thread.
        runOnUiThread(new ShowBitmapRunnable(this, bitmap));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data, is ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Object model = null;
        // stateTwo carries a content Uri. stateThree, the Pixabay request above, carries the URL
        // in the "imageUrl" extra.
        if (requestCode == MediaManager.stateTwo) {
            Uri uri = data.getData();
            model = uri;
        } else if (requestCode == MediaManager.stateThree) {
            model = data.getStringExtra("imageUrl");
        }
        if (model != null) {
            MediaManager.showProgress(this);
            // Glide accepts either model, a Uri or a String. The no-argument CustomTarget loads
            // the bitmap at full size.
            Glide.with(this).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    MediaManager.dismissProgress();
                    showPicked(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    MediaManager.dismissProgress();
                    // On failure the preview is shown with no bitmap.
                    showPicked(null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back waits for the interstitial's closed callback before it finishes, instead of calling
        // super.
        AdManager.showInterstitial(context, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    /**
     * A tap on a ready-made background: loads it, then its overlay when it has one, and applies
     * both.
     */
    public static class BackgroundClickListener implements ItemClickListener {
        public final AddBackgroundActivity outerZero;

        public BackgroundClickListener(AddBackgroundActivity activity) {
            this.outerZero = activity;
        }

        @Override
        public void onItemClick(View view, int position) {
            // The position indexes backgrounds, the list the grid was built from.
            StringPair pair = outerZero.backgrounds.get(position);
            MediaManager.showProgress(outerZero);
            // The overlay URL travels with the target, so the second load knows what to fetch.
            Glide.with(outerZero).asBitmap().load(pair.first).into(new ImageTarget(this, pair.second));
        }

        /** Receives the background bitmap. */
        public static class ImageTarget extends CustomTarget<Bitmap> {
            public final BackgroundClickListener outerOne;
            public final String overlayUrl;

            public ImageTarget(BackgroundClickListener listener, String overlayUrl) {
                this.outerOne = listener;
                this.overlayUrl = overlayUrl;
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // loadBackgrounds stores "" for a missing overlay, so null or "" both mean the
                // background is applied alone.
                if (overlayUrl == null || overlayUrl.equals("")) {
                    MediaManager.dismissProgress();
                    outerOne.outerZero.applyBackground(resource, null);
                } else {
                    // The progress indicator is still up at this point. loadOverlay closes it as
                    // the overlay load starts.
                    new LoadCallback(this).loadOverlay(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed background closes the progress indicator and applies nothing, so the
                // grid stays open.
                MediaManager.dismissProgress();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            /** Loads the overlay; BitmapLoadTarget then applies background and overlay together. */
            public static class LoadCallback {
                public final ImageTarget outerTwo;

                public LoadCallback(ImageTarget target) {
                    this.outerTwo = target;
                }

                public void loadOverlay(Bitmap background) {
                    // From here the overlay loads without a progress indicator.
                    MediaManager.dismissProgress();
                    // The background bitmap goes into BitmapLoadTarget, so both bitmaps are at
                    // hand when the overlay arrives.
                    Glide.with(outerTwo.outerOne.outerZero).asBitmap().load(outerTwo.overlayUrl)
                            .into(new BitmapLoadTarget(this, background));
                }
            }
        }
    }
}
