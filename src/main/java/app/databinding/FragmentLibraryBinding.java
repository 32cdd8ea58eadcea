/*
 * Drives the library screen's sort mode from one Boolean. setExpanded records it, marks it dirty
 * and requests a rebind. executeBindings then shows or hides the tab strip and pager together and
 * opens or collapses the app bar to match. The views are found once in the constructor and handed
 * to MainTabsBinding, which holds them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brarelio.pdfreader.androidapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_library: the tabs and their pager show only in sort mode ("expanded").
 * Bit 0x1 is expanded, 0x2 a full rebind.
 */
public class FragmentLibraryBinding extends MainTabsBinding {
    /**
     * Every child view here is found by id; slot 0 is the root coordinator layout, passed on as
     * bindings[0].
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title_v, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.menu, 7);
        sViewsWithIds.put(R.id.tablayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with 0x2.
     */
    public long mDirtyFlags = -1L;
    /** The sort-mode pager, the same view as viewPager. */
    public final ViewPager pagerSortMode;

    public FragmentLibraryBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentLibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ImageView) bindings[2], (CoordinatorLayout) bindings[0],
                (ImageButton) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ViewPager) bindings[6],
                (ImageButton) bindings[7], (TabLayout) bindings[8], (CollapsingToolbarLayout) bindings[9]);
        // Aliases the inherited viewPager, so code using either name reaches the same view.
        this.pagerSortMode = this.viewPager;
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the tabs and pager start hidden when expanded was never set.
        invalidateAll();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 7) {
            setExpanded((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null expanded unboxes to false, so an unset value means collapsed.
        boolean expanded = ViewDataBinding.safeUnbox(mExpanded);
        // Mask 3: either expanded changed or a full rebind is pending.
        if ((dirtyFlags & 3L) != 0L) {
            int visibility = expanded ? View.VISIBLE : View.GONE;
            this.tabLayout.setVisibility(visibility);
            this.viewPager.setVisibility(visibility);
            // The false second argument moves the app bar to its new state without animating.
            this.appBar.setExpanded(expanded, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification can dirty this binding.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
