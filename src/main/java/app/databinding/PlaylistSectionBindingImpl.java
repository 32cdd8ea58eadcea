/*
 * Shows a favorites section: a RecyclerView plus a container that is visible only while the view
 * model's favorites list is empty. setListViewModel marks bit 2, a change of the observed
 * favorites LiveData marks bit 1 through onFieldChange, and invalidateAll marks bit 4.
 * executeBindings reads and clears these bits and updates only the views whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.Album;
import app.ui.viewmodels.FavoriteViewModel;

import com.brarelio.pdfreader.androidapp.R;

import common.util.ListUtils;

import java.util.List;

public class PlaylistSectionBindingImpl extends TracksListBaseBinding {

    public static final SparseIntArray idMap = new SparseIntArray();

    static {
        // Only the text view is found by id, in slot 3; slots 0 to 2 are tagged views whose tags
        // the constructor clears.
        idMap.put(R.id.textView, 3);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public PlaylistSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idMap));
    }

    private PlaylistSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, index 0, holds the favorites LiveData; the text view from slot 3 goes
        // to the base type with no tag to clear.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 4 alone is enough for a full refresh, since 4 lies inside masks 7 and 6; this also makes
     * getFavorites be called again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setListViewModel(FavoriteViewModel ListViewModel) {
        this.listViewModel = ListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 20 is the same id that setVariable routes here.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                LiveData ListViewModelFavorites = (LiveData) object;
                return onChangeListViewModelFavorites(fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, a new value of the whole LiveData, sets bit 1 and asks for a rebind.
     */
    public final boolean onChangeListViewModelFavorites(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and zeroed in one locked step, so bits set by a concurrent setter
            // wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FavoriteViewModel variable = this.listViewModel;

        int ListViewModelFavoritesInt0Visible = 0;
        List<Album> ListViewModelFavoritesGet = null;
        LiveData<List<Album>> ListViewModelFavorites = null;
        int ListViewModelFavoritesGetSize = 0;
        boolean ListViewModelFavoritesGetSizeInt0 = false;

        if ((dirtyFlags & 7L) != 0) {
            if (variable != null) {
                // a new list value alone must not start another load
                ListViewModelFavorites = (dirtyFlags & 6L) != 0 ? variable.getFavorites() : (LiveData<List<Album>>) getObservedField(0);
            }

            // Swaps the LiveData watched in slot 0; with a null view model it is null, and the old
            // one stops being observed.
            updateLiveDataRegistration(0, ListViewModelFavorites);

            if (ListViewModelFavorites != null) {
                ListViewModelFavoritesGet = ListViewModelFavorites.getValue();
            }

            // A LiveData with no value yet counts as an empty list, so the container starts
            // visible; two albums give size 2 and hide it.
            ListViewModelFavoritesGetSize = (ListViewModelFavoritesGet != null) ? ListViewModelFavoritesGet.size() : 0;
            ListViewModelFavoritesGetSizeInt0 = ListViewModelFavoritesGetSize > 0;
            if ((dirtyFlags & 7L) != 0) {
                if (ListViewModelFavoritesGetSizeInt0) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // the container is hidden as soon as there are favorites
            ListViewModelFavoritesInt0Visible = ListViewModelFavoritesGetSizeInt0 ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 7L) != 0) {
            this.container.setVisibility(ListViewModelFavoritesInt0Visible);
        }
        // Only invalidateAll sets bit 4, so the recycler flag is applied on full refreshes alone.
        if ((dirtyFlags & 4L) != 0) {
            ListUtils.applyViewFlag(this.recyclerView, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, telling the caller this layout has no such variable.
        if (variableId == 20) {
            setListViewModel((FavoriteViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
