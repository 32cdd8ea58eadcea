/*
 * Builds the category tabs of the background picker from database results. Each result adds one
 * tab. Completion hides the progress indicator, starts listening for tab selections and clicks the
 * default tab.
 */
package app.listener;

import com.google.android.material.tabs.TabLayout;
import com.brarelio.pdfreader.androidapp.Activity.AddBackgroundActivity;

import app.util.MediaManager;

import com.google.firebase.database.DataSnapshot;

public class AddBackgroundTabListener implements MediaManager.DataCallback {
    public final AddBackgroundActivity activity;

    public AddBackgroundTabListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        MediaManager.dismissProgress();
        TabLayout layout = activity.tabLayout;
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Do nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selected tab loads the backgrounds for the category named by its label.
                activity.loadBackgrounds(tab.getText().toString());
            }
        };
        // Tabs added before this listener is registered trigger no load, including the one addTab
        // selected automatically.
        layout.addOnTabSelectedListener(listener);

        activity.defaultTab.performClick();
    }

    @Override
    public void onResult(DataSnapshot document) {
        String name = document.child("name").getValue().toString();
        // Percent-escaped spaces and ampersands become literal, e.g. 'Nature%20%26%20Sky' becomes
        // 'Nature & Sky'.
        String url = name.replaceAll("%20", " ").replaceAll("%26", "&");
        TabLayout.Tab tab = activity.tabLayout.newTab();
        tab.setText(url);
        // Only the first tab added is selected.
        activity.tabLayout.addTab(tab, activity.tabLayout.getTabCount() == 0);
    }
}
