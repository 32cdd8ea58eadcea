package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarelio.pdfreader.androidapp.R;

import app.media.ui.SavedImagesFragment;
import app.media.ui.SavedVideosFragment;
import app.util.AdManager;
import app.util.MediaManager;

import p.b.k.g;
import p.n.d.r_2;
import p.n.d.y_2;

/**
 * Two tabs, saved images and saved videos, kept in sync with a ViewPager.
 */
public class SavedStatusActivity extends g {

    public Activity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);

        activity = SavedStatusActivity.this;

        MediaManager.setupToolbar(SavedStatusActivity.this, "Saved Status");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        TabLayout.g imageTab = tabLayout.c();
        imageTab.a("Saved Image");
        // A tab is added as selected only when the tab list is still empty, so the first tab
        // starts selected.
        tabLayout.a(imageTab, tabLayout.g_3.isEmpty());
        TabLayout.g videoTab = tabLayout.c();
        videoTab.a("Saved Video");
        tabLayout.a(videoTab, tabLayout.g_3.isEmpty());

        // The page count is read from the tabs, so both tabs must be added before this line.
        viewPager.setAdapter(new SavedStatusPagerAdapter(h(), tabLayout.getTabCount()));
        // Swiping pages updates the selected tab. The listener below handles the reverse
        // direction.
        viewPager.a(new TabLayout.h(tabLayout));
        TabLayout.d tabSelectedListener = new TabLayout.d() {
            @Override
            public void a(TabLayout.g tab) {

            }

            @Override
            public void b(TabLayout.g tab) {

            }

            @Override
            public void c(TabLayout.g tab) {
                viewPager.setCurrentItem(tab.d);
            }
        };
        // The contains check stops the same listener from being registered twice.
        if (!tabLayout.M.contains(tabSelectedListener)) {
            tabLayout.M.add(tabSelectedListener);
        }
    }

    public class SavedStatusPagerAdapter extends y_2 {
        public int pageCount;

        public SavedStatusPagerAdapter(r_2 fm, int pageCount) {
            super(fm, 0);
            this.pageCount = pageCount;
        }

        @Override
        public int a() {
            return pageCount;
        }

        @Override
        public Fragment b(int position) {
            switch (position) {
                case 0:
                    return new SavedImagesFragment();
                case 1:
                    return new SavedVideosFragment();
                default:
                    // Only positions 0 and 1 have pages, matching the two tabs.
                    return null;
            }
        }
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
