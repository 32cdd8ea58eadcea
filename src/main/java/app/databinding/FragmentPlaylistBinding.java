/*
 * Shows or hides the playlist screen's empty-state text from the PlaylistViewModel's playlists
 * LiveData. setViewModel stores the model. executeBindings observes playlists as local field 0 and
 * shows the text only when the current list is null or empty. Each emission of that LiveData comes
 * back through onFieldChange as bit 0x1, so the text follows the list without another setViewModel
 * call. The RecyclerView is only exposed; nothing here fills it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.model2.Genre;
import app.ui.viewmodels.PlaylistViewModel;

import java.util.List;

/**
 * Binding of fragment_playlist: the empty-state text shows while the view model's playlists list
 * has no entries. Bits: 0x1 viewModel.playlists, 0x2 viewModel, 0x4 full rebind.
 */
public class FragmentPlaylistBinding extends ViewDataBinding {
    /**
     * Only the list has no binding expression; slots 0 and 1 are the root and the empty text.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list, 2);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public PlaylistViewModel mViewModel;

    public FragmentPlaylistBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentPlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used to observe the playlists LiveData.
        super(bindingComponent, root, 1);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // The first pass, with no model yet, shows the empty text, because a null list counts as
        // empty.
        invalidateAll();
    }

    public void setViewModel(PlaylistViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 20) {
            setViewModel((PlaylistViewModel) variable);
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
        PlaylistViewModel viewModel = mViewModel;
        // Mask 7 covers a playlists emission, a new model and a full rebind; each of these needs
        // the registration refreshed and the list read again.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<List<Genre>> playlists = viewModel != null ? viewModel.playlists : null;
            // Moves the observer to the current model's LiveData, or drops it when there is none.
            updateLiveDataRegistration(0, playlists);
            List<Genre> value = playlists != null ? playlists.getValue() : null;
            // For example, a list of 3 playlists gives empty false and hides the text; a null list
            // or a size of 0 shows it.
            boolean empty = value == null || value.isEmpty();
            this.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reacts only to a whole-value change of the playlists LiveData, setting 0x1 so the next
        // pass reads the list again.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
