/*
 * Shows one image from the "imageUrl" extra and lets the user confirm it as the choice. Glide
 * loads it with the launcher icon as placeholder. The apply button stays hidden until the image
 * has actually loaded, so a failed load can't be confirmed. Confirming shows an interstitial and
 * then returns the same URL under "imageUrl" with RESULT_OK.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelio.pdfreader.androidapp.R;

import app.util.AdManager;
import app.util.MediaManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class PixaBayImageViewerActivity extends AppCompatActivity {

    public Activity activity;
    public Intent resultIntent;
    public String imageUrl;

    public ImageView backgroundImage;
    public Button applyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixa_bay_image_viewer);

        activity = PixaBayImageViewerActivity.this;

        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("imageUrl");

        MediaManager.setupToolbar(activity, "<a href='https://pixabay.com/'>Powered by Pixabay</a>");
        TextView tvTitleToolbar = findViewById(R.id.tvTitleToolbar);
        // LinkMovementMethod makes links in the title text respond to taps; the title passed above
        // is an HTML anchor.
        tvTitleToolbar.setMovementMethod(LinkMovementMethod.getInstance());

        backgroundImage = findViewById(R.id.imgBackground);
        applyButton = findViewById(R.id.btnApply);
        // Hidden before the request starts; only the success listener makes it visible again.
        applyButton.setVisibility(View.GONE);

        RequestBuilder<Drawable> requestManager = Glide.with(activity).load(imageUrl);
        requestManager = requestManager.apply(new RequestOptions().placeholder(R.mipmap.ic_launcher));
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Drawable drawable = (Drawable) resource;
                applyButton.setVisibility(View.VISIBLE);
                // Returning false lets Glide still put the drawable into backgroundImage; true
                // would mean the listener had handled it itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // False keeps Glide's default failure handling for the target, and the apply
                // button stays hidden.
                return false;
            }
        };
        // The listener is attached before into() starts the request, so it sees the first result.
        requestManager.addListener(listener);
        requestManager.into(backgroundImage);

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                    @Override
                    public void onClosed() {
                        // setResult ignores the intent's target class; the part that matters is
                        // the "imageUrl" extra, the key PixaBayActivity.onActivityResult reads.
                        resultIntent = new Intent(activity, PixaBayActivity.class);
                        resultIntent.putExtra("imageUrl", imageUrl);
                        activity.setResult(RESULT_OK, resultIntent);
                        activity.finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes after the interstitial without setting a result, so the caller receives
        // RESULT_CANCELED.
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }
}
