package app.listener;

import com.google.android.material.tabs.TabLayout;
import com.brarelio.pdfreader.androidapp.Activity.AddBackgroundActivity;

import app.util.MediaManager;

import j.h.d.m.a;

public class AddBackgroundTabListener implements MediaManager.DataCallback {
    public final AddBackgroundActivity activity;

    public AddBackgroundTabListener(AddBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        MediaManager.dismissProgress();
        TabLayout layout = activity.tabLayout;
        TabLayout.d listener = new TabLayout.d() {
            @Override
            public void a(TabLayout.g tab) {
                // Do nothing
            }

            @Override
            public void b(TabLayout.g tab) {
                // Do nothing
            }

            @Override
            public void c(TabLayout.g tab) {
                activity.loadBackgrounds(tab.b.toString());
            }
        };
        // The check compares a freshly created listener, so it is always added.
        if (!layout.M.contains(listener)) {
            layout.M.add(listener);
        }

        // Clicking the default tab triggers the first background load.
        activity.defaultTab.performClick();
    }

    @Override
    public void onResult(a document) {
        String name = document.a("name").a().toString();
        // Only %20 and %26 are decoded; other escapes stay as they are.
        String url = name.replaceAll("%20", " ").replaceAll("%26", "&");
        TabLayout.g tab = activity.tabLayout.c();
        tab.a(url);
        // The first tab added while the layout is empty becomes selected.
        activity.tabLayout.a(tab, activity.tabLayout.g_3.isEmpty());
    }
}
