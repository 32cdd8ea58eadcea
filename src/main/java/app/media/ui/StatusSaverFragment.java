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
import p.n.d.r_2;
import p.n.d.y_2;

/**
 * Hosts an Images/Videos pager over the WhatsApp and WhatsApp Business status folders, plus
 * buttons to open WhatsApp and the saved statuses.
 */
public class StatusSaverFragment extends Fragment implements View.OnClickListener {
    /**
     * Fixed external-storage paths; status files are read only from these two locations.
     */
    public final static File whatsAppStatusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
    public final static File whatsAppBusinessStatusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/");

    public ImageView whatsappImage, savedImage;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Intent intent;
    public static boolean refreshNeeded = false;
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_status_saver, viewGroup, false);
        this.activity = h();

        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tablayout);
        this.whatsappImage = (ImageView) inflate.findViewById(R.id.imgWhatsapp);
        this.savedImage = (ImageView) inflate.findViewById(R.id.imgSaved);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.viewpager);

        TabLayout.g newTab = this.tabLayout.c();
        newTab.a("Images");

        TabLayout tabLayout = this.tabLayout;
        // The second argument is true only for the first tab added, which makes that tab selected.
        tabLayout.a(newTab, tabLayout.g_3.isEmpty());

        TabLayout.g newTab2 = this.tabLayout.c();
        newTab2.a("Videos");

        TabLayout tabLayout2 = this.tabLayout;
        tabLayout2.a(newTab2, tabLayout2.g_3.isEmpty());

        // The page count comes from the tab count, so tabs and pages stay in step as long as both
        // tabs are added first.
        this.viewPager.setAdapter(new StatusPagerAdapter(j(), this.tabLayout.getTabCount()));
        // Links swipes to tab selection; the listener below links tab taps back to the pager.
        this.viewPager.a(new TabLayout.h(this.tabLayout));

        TabLayout tabLayout3 = this.tabLayout;
        TabLayout.d listener = new TabLayout.d() {
            @Override
            public void c(TabLayout.g tab) {
                StatusSaverFragment.this.viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void a(TabLayout.g tab) {
            }

            @Override
            public void b(TabLayout.g tab) {
            }
        };
        // The contains check stops the same listener object from being added twice.
        if (!tabLayout3.M.contains(listener)) {
            tabLayout3.M.add(listener);
        }
        this.whatsappImage.setOnClickListener(this);
        this.savedImage.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgSaved) {
            // Opening the saved statuses always waits for the interstitial to close first.
            AdManager.showInterstitial(this.activity, new AdManager.AdClosedCallback() {
                @Override
                public void onClosed() {
                    StatusSaverFragment.this.intent = new Intent(StatusSaverFragment.this.activity, SavedStatusActivity.class);
                    StatusSaverFragment.this.startActivity(StatusSaverFragment.this.intent);
                }
            });
        } else if (id == R.id.imgWhatsapp) {
            // Returns null when WhatsApp is not installed, in which case the tap does nothing.
            this.intent = this.activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            if (this.intent != null) {
                startActivity(this.intent);
            }
        }
    }

    public class StatusPagerAdapter extends y_2 {
        public int pageCount;

        public StatusPagerAdapter(r_2 fragmentManager, int pageCount) {
            super(fragmentManager, 0);
            this.pageCount = pageCount;
        }

        @Override
        public int a() {
            return pageCount;
        }

        @Override
        public Fragment b(int i) {
            // Position 0 holds the images page and position 1 the videos page; any other position
            // returns null.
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
