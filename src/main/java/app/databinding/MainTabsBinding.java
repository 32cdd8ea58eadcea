/*
 * Abstract base for a tabbed main-screen binding. Its only variable is an expanded flag. The app
 * bar, collapsing toolbar, header image, title texts, buttons, tab layout and view pager are held
 * as final fields. The fields are assigned once in the constructor from views located by the
 * subclass, and setExpanded is left abstract for the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {
    // variables
    public Boolean mExpanded;
    public final AppBarLayout appBar;
    public final ImageView headerImage;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageButton leadingButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ViewPager viewPager;
    public final ImageButton trailingButton;
    public final TabLayout tabLayout;
    /**
     * Like the other view fields, it is final, so a binding keeps the same view for its whole
     * life.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView headerImage
        , CoordinatorLayout coordinatorLayout
        , ImageButton leadingButton
        , TextView titleView
        , TextView subtitleView
        , ViewPager viewPager
        , ImageButton trailingButton
        , TabLayout tabLayout
        , CollapsingToolbarLayout collapsingToolbar
        ) {
        // Only stores the views; observing and rebinding come from ViewDataBinding and the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerImage = headerImage;
        this.coordinatorLayout = coordinatorLayout;
        this.leadingButton = leadingButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
        this.trailingButton = trailingButton;
        this.tabLayout = tabLayout;
        this.collapsingToolbar = collapsingToolbar;
    }

    /**
     * Takes a boxed Boolean, so null is a possible value besides true and false.
     */
    public abstract void setExpanded(Boolean expanded);
}
