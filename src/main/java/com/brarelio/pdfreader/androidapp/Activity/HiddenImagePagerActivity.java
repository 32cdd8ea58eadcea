/*
 * Full-screen pager over the static HiddenImageAdapter.selectedPaths list, opening at the page
 * given by the "selectedPosition" extra. Tapping a page shows or hides the toolbar. The back icon
 * and the system back key both show an interstitial ad before finishing. The static list must be
 * filled before launch, because the adapter and onClick both index it by page position.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.brarelio.pdfreader.androidapp.R;

import app.ui.adapter.HiddenImageAdapter;
import app.ui.adapter.ImagePagerAdapter;
import app.util.AdManager;
import app.util.ItemClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class HiddenImagePagerActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public ImagePagerAdapter pagerAdapter;
    public int currentPosition = 0;
    public ImageView backButton;
    public LinearLayout toolbarLayout;

    /**
     * The activity stays open until AdManager reports that the interstitial has closed, because
     * finish runs only in that callback.
     */
    public void onBackPressed() {
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    public void onClick(View view) {
        String str = HiddenImageAdapter.selectedPaths.get(viewPager.getCurrentItem());
        int id = view.getId();
        // Only the back icon is handled, and it calls onBackPressed so it shows the same ad.
        if (id == R.id.imgBack) {
            onBackPressed();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen insets, so pages can draw
        // under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_hidden_image_pager);

        activity = this;

        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the key is absent, so the pager then opens on the first image.
        this.currentPosition = extras.getInt("selectedPosition");

        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.toolbarLayout = (LinearLayout) findViewById(R.id.llToolbar);

        this.pagerAdapter = new ImagePagerAdapter(this.activity, HiddenImageAdapter.selectedPaths, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (HiddenImagePagerActivity.this.toolbarLayout.getVisibility() == View.VISIBLE) {
                    HiddenImagePagerActivity.this.toolbarLayout.setVisibility(View.GONE);
                } else {
                    HiddenImagePagerActivity.this.toolbarLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(this.currentPosition);
        this.backButton.setOnClickListener(this);
    }

    public ViewPager viewPager;
}
