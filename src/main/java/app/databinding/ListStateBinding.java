/*
 * Binds an AlbumViewModel to a list layout and shows the text view only while the view model's
 * albums list holds no items. setAlbumViewModel, a change of the observed LiveData and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings clears those bits,
 * re-registers the LiveData in local slot 0 and maps its size to a visibility value.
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

import app.model2.Track;
import app.ui.viewmodels.AlbumViewModel;

import java.util.List;

public class ListStateBinding extends ListStateBaseBinding {

    /**
     * Only the list view is found by id, as slot 2; slots 0 and 1 are tagged views.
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
     * Bits: 0x1 means the LiveData value changed, 0x2 the view model was set and 0x4 a full
     * refresh.
     */
    public long mDirtyFlags = -1L;

    public ListStateBinding(DataBindingComponent c, View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 3, null, sViewsWithIds));
    }

    private ListStateBinding(DataBindingComponent c, View root, Object[] bindings) {
        // Slot 2 goes to the base class as its RecyclerView. One local field slot holds the
        // observed albums LiveData.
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
            // Taking and zeroing the bits together under the lock keeps any bit set mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read from the field that setAlbumViewModel fills.
        AlbumViewModel albumViewModel = this.albumViewModel;
        int albumsSize;
        LiveData<List<Track>> albums = null;
        List<Track> albumsMEmpty = null;
        boolean mEmpty;
        int mEmptyMboundView = 0;

        if ((dirtyFlags & 7L) != 0L) {

            if (albumViewModel != null) {
                // read albumViewModel.albums
                albums = albumViewModel.getAlbums();
            }
            // Moves the slot 0 observer to the returned LiveData; a null view model leaves null
            // here and stops observing.
            updateLiveDataRegistration(0, albums);

            if (albums != null) {
                // read albumViewModel.albums.getValue()
                albumsMEmpty = albums.getValue();
            }

            // read albumViewModel.albums.getValue().size()
            albumsSize = (albumsMEmpty != null) ? albumsMEmpty.size() : 0;

            // read albumViewModel.albums.getValue().size() > 0
            mEmpty = albumsSize > 0;
            if ((dirtyFlags & 7L) != 0) {
                if (mEmpty) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }

            // read albumViewModel.albums.getValue().size() > 0 ? View.GONE : View.VISIBLE
            mEmptyMboundView = mEmpty ? 8 : 0;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // With two tracks, mEmpty is true and 8 (GONE) hides the text. With a null list or
            // zero tracks, it stays 0 (VISIBLE).
            this.mboundView1.setVisibility(mEmptyMboundView);
        }
    }

    @Override
    public void setAlbumViewModel(@Nullable AlbumViewModel albumViewModel) {
        this.albumViewModel = albumViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                LiveData<?> albumData = (LiveData<?>) object;
                return onChangeAlbumData(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, which a LiveData change uses, sets 0x1 and asks for a rebind.
     */
    public final boolean onChangeAlbumData(int fieldId) {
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
        // Only id 20, the one setAlbumViewModel notifies, is accepted. Any other id returns false,
        // so the caller can tell the variable does not belong to this layout.
        if (variableId == 20) {
            setAlbumViewModel((AlbumViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
