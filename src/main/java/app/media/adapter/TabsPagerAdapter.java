package app.media.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import p.n.d.r_2;
import p.n.d.y_2;

import t.p.c.i;

public final class TabsPagerAdapter extends y_2 {
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    public TabsPagerAdapter(r_2 fm) {
        super(fm, 1);
        i.c(fm, "fm");
    }

    @Override
    public Fragment b(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return (CharSequence) this.titles.get(position);
    }

    public final void addFragment(Fragment fragment, String title) {
        i.c(fragment, "fragment");
        i.c(title, "title");
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
