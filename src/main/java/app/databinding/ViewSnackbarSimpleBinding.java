/*
 * Binds the simple snackbar layout to typed view fields. The public constructor walks the root
 * views once through mapBindings and collects the four views whose ids appear in sViewsWithIds
 * into an array indexed by slot. The private constructor then casts each slot into its field. The
 * layout has no variables, so setVariable and onFieldChange reject everything, and executeBindings
 * only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelio.pdfreader.androidapp.R;

/**
 * Binding of view_snackbar_simple, a merge layout added to SimpleCustomSnackbarView: the
 * background container, its icon, message and action. Nothing is bound by expressions.
 */
public class ViewSnackbarSimpleBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; these numbers must match the indexes
     * the private constructor reads, e.g. tvOk goes to slot 3, which becomes action.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 0);
        sViewsWithIds.put(R.id.imgIcon, 1);
        sViewsWithIds.put(R.id.tvDescription, 2);
        sViewsWithIds.put(R.id.tvOk, 3);
    }
    /**
     * Starts at -1 so everything counts as dirty; invalidateAll sets it to 1 and executeBindings
     * back to 0, so hasPendingBindings is true only between those two calls.
     */
    public long mDirtyFlags = -1L;
    public final View container;
    public final AppCompatImageView icon;
    public final TextView message;
    public final TextView action;

    public ViewSnackbarSimpleBinding(DataBindingComponent bindingComponent, View[] roots) {
        // The 4 is the size of the bindings array, one slot per entry in sViewsWithIds; the null
        // means the layout includes no other layouts.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private ViewSnackbarSimpleBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A merge layout can inflate several roots; roots[0] becomes the binding's root view, and
        // setRootTag below tags all of them.
        super(bindingComponent, roots[0], 0);
        this.container = (View) bindings[0];
        this.icon = (AppCompatImageView) bindings[1];
        this.message = (TextView) bindings[2];
        this.action = (TextView) bindings[3];
        setRootTag(roots);
        // Marks the binding dirty and asks for a rebind, which here only resets mDirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable with this id exists in this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
