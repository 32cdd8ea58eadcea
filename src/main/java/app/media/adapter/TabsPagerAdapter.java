/*
 * Feeds a ViewPager its pages from two parallel lists, fragments and their titles. addFragment
 * appends to both together, so one page position indexes both lists.
 */
package app.media.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    public TabsPagerAdapter(FragmentManager fm) {
        // Behavior flag 1 is the AndroidX mode in which only the current page's fragment is
        // resumed and the other pages stay started.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Relies on titles being exactly as long as fragments; adding to either list directly
        // breaks that match.
        return (CharSequence) this.titles.get(position);
    }

    public final void addFragment(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
