/*
 * Builds the sticker category tabs from database records and then links them to sticker loading.
 * Each result adds one tab titled with the record's name. onComplete loads the first tab's
 * stickers and registers a listener that reloads stickers whenever another tab is selected.
 */
package app.listener;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.brarelio.pdfreader.androidapp.Activity.ImageEditor2Activity;

import app.util.MediaManager;

public class TabNameListener implements MediaManager.DataCallback {
    public final ImageEditor2Activity activity;

    @Override
    public void onResult(DataSnapshot data) {
        String name = data.child("name").getValue().toString();
        // Only the literal %20 is turned into a space, so Love%20Quotes becomes Love Quotes while
        // other escapes stay as they are.
        String property = name.replaceAll("%20", " ");

        TabLayout layout = activity.categoryTabLayout;
        TabLayout.Tab tab = layout.newTab();
        tab.setText(property);
        // The tab count is zero only for the first tab, so only that tab is added as selected.
        layout.addTab(tab, layout.getTabCount() == 0);
    }

    @Override
    public void onComplete() {
        // The first tab is loaded directly because the selection listener is registered
        // afterwards, so its earlier selection reached no listener.
        activity.loadStickers(activity.categoryTabLayout.getTabAt(0).getText().toString());
        activity.categoryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                activity.loadStickers(tab.getText().toString());
            }
        });
    }

    public TabNameListener(ImageEditor2Activity activity) {
        this.activity = activity;
    }
}
