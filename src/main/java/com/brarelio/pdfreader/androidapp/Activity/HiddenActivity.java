package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarelio.pdfreader.androidapp.R;

import app.media.ui.HiddenImagesFragment;
import app.media.ui.HiddenVideoFragment;
import app.util.AdManager;
import app.util.MediaManager;

import p.b.k.g;
import p.n.d.r_2;
import p.n.d.y_2;

/**
 * Shows the hidden images and hidden videos as two tabs over a ViewPager.
 */
public class HiddenActivity extends g{

    public Activity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden);
        activity = this;
        MediaManager.setupToolbar(activity, "Hidden Files");

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        TabLayout.g imagesTab = tabLayout.c();
        imagesTab.a("Images");
        // The second argument selects the tab only if the list was empty, so the first tab added
        // becomes the selected one.
        tabLayout.a(imagesTab, tabLayout.g_3.isEmpty());
        TabLayout.g videosTab = tabLayout.c();
        videosTab.a("Videos");
        tabLayout.a(videosTab, tabLayout.g_3.isEmpty());

        // The page count comes from the tab count, so it must be created after both tabs are
        // added.
        final HiddenActivity.HiddenPagerAdapter adapter = new HiddenActivity.HiddenPagerAdapter
                (h(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Swiping pages updates the selected tab, while the listener below makes tab taps change
        // the page.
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
        // The contains check keeps the listener from being added twice.
        if (!tabLayout.M.contains(tabSelectedListener)) {
            tabLayout.M.add(tabSelectedListener);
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

    /**
     * Maps tab positions to fragments. Position 0 is images and 1 is videos; any other position
     * returns null, so the count must never exceed 2.
     */
    public class HiddenPagerAdapter extends y_2 {

        public int count;

        public HiddenPagerAdapter(r_2 fm, int num_tabs) {
            super(fm, 0);
            this.count = num_tabs;
        }

        @Override
        public int a() {
            return count;
        }

        @Override
        public Fragment b(int position) {
            switch (position) {
                case 0:
                    return new HiddenImagesFragment();
                case 1:
                    return new HiddenVideoFragment();
                default:
                    return null;
            }
        }
    }
}
