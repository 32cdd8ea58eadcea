package app.ui.transform.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the pager page animations (cube, rotate, stack).
 */
public abstract class PageTransformer implements ViewPager.PageTransformer {

    /** Whether the animation runs. */
    public abstract boolean isEnabled();

    /** Moves, scales or turns one page; position is 0 for the page in front, -1 and 1 beside it. */
    @Override
    public abstract void transformPage(View view, float position);
}
