/*
 * Shows hidden images and hidden videos as two swipeable pages under a tab bar. onCreate adds the
 * Images and Videos tabs and sizes the pager adapter from the tab count. Two listeners then keep
 * tabs and pages in step both ways: a swipe selects the matching tab, and a tab tap moves the
 * pager. A back press finishes the screen only after the interstitial ad closes.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarelio.pdfreader.androidapp.R;

import app.media.ui.HiddenImageFragment;
import app.media.ui.HiddenVideoFragment;
import app.util.AdManager;
import app.util.MediaManager;

public class HiddenActivity extends AppCompatActivity {

    public Activity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden);
        activity = this;
        // MediaManager.setupToolbar sets up the screen's toolbar with the title shown here.
        MediaManager.setupToolbar(activity, "Hidden Files");

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        TabLayout.Tab imagesTab = tabLayout.newTab();
        imagesTab.setText("Images");
        // addTab selects the tab only if the list was empty, so the first tab added
        // becomes the selected one.
        tabLayout.addTab(imagesTab);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText("Videos");
        tabLayout.addTab(videosTab);

        final HiddenActivity.HiddenPagerAdapter adapter = new HiddenActivity.HiddenPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Pager-to-tab direction: swiping a page selects the tab at the same position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab-to-pager direction: tapping a tab shows the page at the same position.
                viewPager.setCurrentItem(tab.getPosition());
            }
        };
        // addOnTabSelectedListener keeps the listener from being added twice.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);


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
     * Inner class, so each adapter keeps a reference to its enclosing HiddenActivity.
     */
    public class HiddenPagerAdapter extends FragmentPagerAdapter {

        public int count;

        public HiddenPagerAdapter(FragmentManager fm, int num_tabs) {
            super(fm, 0);
            this.count = num_tabs;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HiddenImageFragment();
                case 1:
                    return new HiddenVideoFragment();
                default:
                    return null;
            }
        }
    }
}
