/*
 * Binds an ArtistViewModel to a list layout and shows the text view only while the view model's
 * artists LiveData holds no items. The RecyclerView itself gets no bound values. Setter calls,
 * LiveData changes and invalidateAll mark bits in mDirtyFlags. executeBindings consumes those
 * bits, observes the LiveData in local slot 0 and sets the text view's visibility from the list
 * size.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.model2.Playlist;
import app.ui.viewmodels.ArtistViewModel;

import java.util.List;

public class ListBinding extends ListBaseBinding {

    /**
     * Maps the list view's id to binding slot 2, so mapBindings finds the RecyclerView by id
     * rather than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    public final ConstraintLayout mboundView0;
    public final TextView mboundView1;

    /**
     * Pending-work bits: 0x1 means the LiveData value changed, 0x2 the view model was set and 0x4
     * a full refresh. The -1 start value is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public ListBinding(DataBindingComponent c, View root) {
        // Three slots: 0 is the root layout, 1 the text view and 2 the RecyclerView.
        this(c, root, ViewDataBinding.mapBindings(c, root, 3, null, sViewsWithIds));
    }

    private ListBinding(DataBindingComponent c, View root, Object[] bindings) {
        // One local field slot holds the observed artists LiveData.
        super(c, root, 1, (RecyclerView) bindings[2]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    @SuppressWarnings("boxing")
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swaps the bits out under the lock, so bits set during this pass trigger a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ArtistViewModel viewModel = this.viewModel;
        int toView_plistEmptyMboundView1 = 0;
        int plistSize;
        boolean toView_plistIsEmpty;
        LiveData<List<Playlist>> toView_plist = null;
        List<Playlist> toView_plistValue = null;

        if ((dirtyFlags & 0x7L) != 0L) {

            if (viewModel != null) {
                // read viewModel.playlists
                toView_plist = viewModel.artists;
            }
            // Registers an observer on the LiveData in slot 0 and drops the previous one; null
            // stops observing.
            updateLiveDataRegistration(0, toView_plist);

            if (toView_plist != null) {
                // read viewModel.playlists.getValue()
                toView_plistValue = toView_plist.getValue();
            }

            // read viewModel.playlists.getValue().size()
            plistSize = (toView_plistValue != null) ? toView_plistValue.size() : 0;

            // read viewModel.playlists.getValue().size() > 0
            toView_plistIsEmpty = plistSize > 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (toView_plistIsEmpty) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read viewModel.playlists.getValue().size() > 0 ? View.GONE : View.VISIBLE
            toView_plistEmptyMboundView1 = toView_plistIsEmpty ? 8 : 0;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // A null model, a null value or an empty list all give size 0 and 0 (VISIBLE). Any
            // item gives 8 (GONE).
            this.mboundView1.setVisibility(toView_plistEmptyMboundView1);
        }
    }

    @Override
    public void setPlaylistViewModel(@Nullable ArtistViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with 20, the same id setVariable accepts for this model.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                LiveData<?> viewModelPlist = (LiveData<?>) object;
                return onChangeViewModelPlist(fieldId);
        }
        return false;
    }

    /**
     * A LiveData change comes in with fieldId 0. Marking 0x1 and returning true lets the library
     * schedule executeBindings.
     */
    public final boolean onChangeViewModelPlist(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 20 is accepted. Any other id returns false and stores nothing.
        if (variableId == 20) {
            setPlaylistViewModel((ArtistViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
