/*
 * Reacts to the library's page changes: it stores the selected page in the library preferences
 * under "last_option_selected" and switches the player's sort mode to match the page.
 */
package app.ui.library;

import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import app.media.adapter.TabsPagerAdapter;

public final class SortPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LibraryFragment fragment;

    @Override
    public void onPageSelected(int position) {
        SharedPreferences.Editor editor = this.fragment.getLibrary().preferences.edit();
        editor.putInt("last_option_selected", position);
        editor.apply();
        // Only page index 1 turns sort mode on; every other page turns it off.
        if (position == 1) {
            this.fragment.getPlayer().enableSortMode();
        } else {
            this.fragment.getPlayer().disableSortMode();
        }
    }

    /**
     * Only the fragment is kept; the pager adapter argument is not stored.
     */
    public SortPageChangeListener(LibraryFragment libraryFragment, TabsPagerAdapter tabsPagerAdapter) {
        this.fragment = libraryFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
