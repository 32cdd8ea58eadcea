/*
 * Hosts a two-tab pager over status images and videos, plus buttons that open the saved-status
 * screen and launch an external app. The tabs and the ViewPager are kept in step both ways: a page
 * change listener moves the tab indicator, and a tab selection listener moves the pager. Two
 * static folder paths on external storage and the static refreshNeeded flag are shared with the
 * child fragments, which read the folders and clear the flag.
 */
package app.media.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarelio.pdfreader.androidapp.Activity.SavedStatusActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.io.File;

import app.util.AdManager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class StatusSaverFragment extends Fragment implements View.OnClickListener {
    /**
     * Built once when the class loads, from the external storage root, and read by
     * ImagesFragment's scan along with the folder below.
     */
    public final static File whatsAppStatusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
    public final static File whatsAppBusinessStatusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/");

    public ImageView whatsappImage, savedImage;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Intent intent;
    /**
     * Cleared by ImagesFragment whenever that page becomes visible.
     */
    public static boolean refreshNeeded = false;
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_status_saver, viewGroup, false);
        this.activity = getActivity();

        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tablayout);
        this.whatsappImage = (ImageView) inflate.findViewById(R.id.imgWhatsapp);
        this.savedImage = (ImageView) inflate.findViewById(R.id.imgSaved);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);

        TabLayout.Tab newTab = this.tabLayout.newTab();
        newTab.setText("Images");

        TabLayout tabLayout = this.tabLayout;
        // The second argument selects the tab only when it is the first one added, so Images
        // starts out selected.
        tabLayout.addTab(newTab, tabLayout.getTabCount() == 0);

        TabLayout.Tab newTab2 = this.tabLayout.newTab();
        newTab2.setText("Videos");

        TabLayout tabLayout2 = this.tabLayout;
        tabLayout2.addTab(newTab2, tabLayout2.getTabCount() == 0);

        // The page count is taken from the tab count, two here, and must match the positions that
        // getItem handles.
        this.viewPager.setAdapter(new StatusPagerAdapter(getChildFragmentManager(), this.tabLayout.getTabCount()));
        // Pager to tabs: swiping between pages updates the selected tab.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));

        TabLayout tabLayout3 = this.tabLayout;
        // Tabs to pager: choosing a tab moves the pager to the same position; unselect and
        // reselect events are ignored.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                StatusSaverFragment.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // addOnTabSelectedListener does not add the same listener object twice.
        tabLayout3.addOnTabSelectedListener(listener);
        this.whatsappImage.setOnClickListener(this);
        this.savedImage.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgSaved) {
            // The saved-status screen opens only from the callback, once the interstitial reports
            // that it has closed.
            AdManager.showInterstitial(this.activity, new AdManager.AdClosedCallback() {
                @Override
                public void onClosed() {
                    StatusSaverFragment.this.intent = new Intent(StatusSaverFragment.this.activity, SavedStatusActivity.class);
                    StatusSaverFragment.this.startActivity(StatusSaverFragment.this.intent);
                }
            });
        } else if (id == R.id.imgWhatsapp) {
            // This is null when no launchable app has that package name, in which case the click
            // does nothing.
            this.intent = this.activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            if (this.intent != null) {
                startActivity(this.intent);
            }
        }
    }

    /**
     * Creates each page fragment on demand: position 0 gives ImagesFragment, 1 gives
     * VideoListFragment, and any other position returns null.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {
        public int pageCount;

        public StatusPagerAdapter(FragmentManager fragmentManager, int pageCount) {
            super(fragmentManager, 0);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return new ImagesFragment();
            }
            if (i != 1) {
                return null;
            }
            return new VideoListFragment();
        }

    }
}
