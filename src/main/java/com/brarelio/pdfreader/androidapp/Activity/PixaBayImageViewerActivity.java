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

import j.e.a.i;
import j.e.a.n.n.r_2;
import j.e.a.r.d;
import j.e.a.r.e;
import j.e.a.r.i.h;

import java.util.ArrayList;

import p.b.k.g;

/**
 * Shows a single image full-size. Apply returns its "imageUrl" to the caller as RESULT_OK.
 */
public class PixaBayImageViewerActivity extends g {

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

        // The title is an HTML link. The movement method on the next lines makes it clickable.
        MediaManager.setupToolbar(activity, "<a href='https://pixabay.com/'>Powered by Pixabay</a>");
        TextView tvTitleToolbar = findViewById(R.id.tvTitleToolbar);
        tvTitleToolbar.setMovementMethod(LinkMovementMethod.getInstance());

        backgroundImage = findViewById(R.id.imgBackground);
        applyButton = findViewById(R.id.btnApply);
        // Apply stays hidden until the image has loaded, so a failed load never offers Apply.
        applyButton.setVisibility(View.GONE);

        i requestManager = j.e.a.b.a(activity).a(imageUrl);
        // ic_launcher is used as the placeholder while the image loads.
        requestManager = requestManager.a(((e) j.c.a.a.a.a()).a(R.mipmap.ic_launcher));
        d listener = new d() {
            @Override
            public boolean a(Object resource, Object model, h target, j.e.a.n.a dataSource, boolean isFirstResource) {
                Drawable drawable = (Drawable) resource;
                applyButton.setVisibility(View.VISIBLE);
                // Returning false lets the loader still put the image into the view.
                return false;
            }

            @Override
            public boolean a(r_2 e, Object model, h target, boolean isFirstResource) {
                // On failure the button simply stays hidden.
                return false;
            }
        };
        // The listener list is created lazily, so it may be null here.
        if (requestManager.M == null) {
            requestManager.M = new ArrayList<>();
        }
        requestManager.M.add(listener);
        // The listener must be registered before this call starts the load.
        requestManager.a(backgroundImage);

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                    @Override
                    public void onClosed() {
                        // The result is set only after the interstitial closes, then the screen
                        // finishes.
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
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }
}
