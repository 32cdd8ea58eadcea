/*
 * Puts the playlist's name into the title text. setPlaylist and setViewModel each record their
 * value, set a dirty bit and request a rebind. executeBindings writes the title only when the
 * playlist bit or the full-rebind bit is set. The view model is stored, but no view here depends
 * on it, so changing only the model writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.model2.Genre;
import app.ui.viewmodels.PlaylistViewModel;

/** Binds fragment_playlist_detail: the playlist's name. Bits: 0x1 playlist, 0x2 viewModel, 0x4 full rebind. */
public class FragmentPlaylistDetailBinding2 extends FragmentPlaylistDetailBinding {
    /**
     * The list is found by id and placed in slot 2; slot 1, the title, carries a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list, 2);
    }
    public long mDirtyFlags = -1L;

    public FragmentPlaylistDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentPlaylistDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, so a change inside the Genre object does not
        // refresh the title until setPlaylist is called again.
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The first pass writes a null title while no playlist is set.
        invalidateAll();
    }

    @Override
    public void setPlaylist(Genre playlist) {
        this.mPlaylist = playlist;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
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
        // Unknown ids return false, which reports that this layout has no such variable.
        if (variableId == 11) {
            setPlaylist((Genre) variable);
        } else if (variableId == 20) {
            setViewModel((PlaylistViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Genre playlist = mPlaylist;
        // Mask 5 is the playlist bit (0x1) plus the full-rebind bit (0x4) and leaves out the
        // viewModel bit (0x2). For example, a lone setViewModel gives 2 & 5 = 0, so the title is
        // not written.
        if ((dirtyFlags & 5L) != 0L) {
            // A null playlist clears the title.
            TextViewBindingAdapter.setText(this.titleText, playlist != null ? playlist.name : null);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
