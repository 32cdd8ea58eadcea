package app.ui.library;

import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import app.media.adapter.TabsPagerAdapter;

/**
 * Saves the chosen tab and turns sort mode on only for the tab at index 1.
 */
public final class SortPageChangeListener implements ViewPager.j_2 {
    public final LibraryFragment fragment;

    @Override
    public void b(int position) {
        SharedPreferences.Editor editor = this.fragment.getSettings().preferences.edit();
        // Stored so the same tab can be brought back later.
        editor.putInt("last_option_selected", position);
        editor.apply();
        if (position == 1) {
            this.fragment.getMainViewModel().enableSortMode();
        } else {
            this.fragment.getMainViewModel().disableSortMode();
        }
    }

    /**
     * The pager adapter argument is not kept.
     */
    public SortPageChangeListener(LibraryFragment libraryFragment, TabsPagerAdapter tabsPagerAdapter) {
        this.fragment = libraryFragment;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }
}
