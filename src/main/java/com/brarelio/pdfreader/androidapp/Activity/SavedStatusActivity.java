/*
 * Presents saved images and saved videos as two swipeable tabs. The tabs are created in code, a
 * FragmentPagerAdapter supplies one fragment per position, and two listeners keep pager and tab
 * strip in step in both directions. Back shows an interstitial before closing.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SavedStatusActivity extends AppCompatActivity {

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

        TabLayout.Tab imageTab = tabLayout.newTab();
        imageTab.setText("Saved Image");
        // getTabCount() is 0 only for the first add, so "Saved Image" starts selected and "Saved
        // Video" does not.
        tabLayout.addTab(imageTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab videoTab = tabLayout.newTab();
        videoTab.setText("Saved Video");
        tabLayout.addTab(videoTab, tabLayout.getTabCount() == 0);

        // The page count comes from the tab count (2 here), so the tabs must exist before the
        // adapter is built. Position 0 maps to images and 1 to videos.
        viewPager.setAdapter(new SavedStatusPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Swiping the pager updates the selected tab; onTabSelected below handles the other
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        };
        // addOnTabSelectedListener does not register the same listener twice.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment for a position doesn't exist yet,
     * and each call creates a new fragment.
     */
    public class SavedStatusPagerAdapter extends FragmentPagerAdapter {
        public int pageCount;

        public SavedStatusPagerAdapter(FragmentManager fm, int pageCount) {
            // Behavior 0 is the legacy setUserVisibleHint mode, not the mode that resumes only the
            // current page.
            super(fm, 0);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new SavedImagesFragment();
                case 1:
                    return new SavedVideosFragment();
                default:
                    // Positions past 1 return null; with pageCount taken from the two tabs, the
                    // pager never asks for them.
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
