/*
 * Binds a SelectionViewModel to a coordinator layout and shows its text view only while the view
 * model's song list is empty. setViewModel, a change of the observed LiveData and invalidateAll
 * each OR a bit into mDirtyFlags and request a rebind. executeBindings later takes those bits,
 * observes the songs LiveData in local slot 0 and turns the list size into the text view's
 * visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model2.Song;
import app.ui.viewmodels.SelectionViewModel;

import java.util.List;

public class CoordinatorStateBinding extends FragmentSongBinding {

    /**
     * Pending-work bits: 0x1 means the observed LiveData changed, 0x2 a new view model and 0x4 a
     * full refresh. Read and written only inside synchronized (this) blocks; invalidateAll in the
     * constructor replaces the -1 start value.
     */
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;
    public final TextView mboundView1;

    public CoordinatorStateBinding(DataBindingComponent c, View root) {
        // Two slots: the root layout at index 0 and the text view at index 1. No include layouts
        // and no id-only views are mapped.
        this(c, root, ViewDataBinding.mapBindings(c, root, 2, null, null));
    }

    private CoordinatorStateBinding(DataBindingComponent c, View root, Object[] bindings) {
        // One local field slot, used for the songs LiveData.
        super(c, root, 1);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    @SuppressWarnings("boxing")
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits in one locked step. A change arriving during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SelectionViewModel songsViewModel = this.songsViewModel;
        int listDataSize;
        LiveData<List<Song>> listData = null;
        List<Song> songListData = null;
        boolean listDataSongEmpty;
        int listDataSongEmptyMboundView = 0;

        if ((dirtyFlags & 7L) != 0L) {

            if (songsViewModel != null) {
                // read songsViewModel.songs
                // a new list value alone must not start another load
                listData = (dirtyFlags & 6L) != 0L ? songsViewModel.getSongs() : (LiveData<List<Song>>) getObservedField(0);
            }
            // Replaces any earlier observer in slot 0. With a null view model, listData stays null
            // and observation stops.
            updateLiveDataRegistration(0, listData);

            if (listData != null) {
                // read songsViewModel.songs.getValue()
                songListData = listData.getValue();
            }

            // read songsViewModel.songs.getValue().size()
            listDataSize = (songListData != null) ? songListData.size() : 0;

            // read songsViewModel.songs.getValue().size() > 0
            listDataSongEmpty = listDataSize > 0;
            if ((dirtyFlags & 7L) != 0) {
                if (listDataSongEmpty) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }

            // read songsViewModel.songs.getValue().size() > 0 ? View.GONE : View.VISIBLE
            listDataSongEmptyMboundView = listDataSongEmpty ? 8 : 0;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Example: a missing or empty list gives size 0, listDataSongEmpty false and 0
            // (VISIBLE), so the text shows. Three songs give true and 8 (GONE).
            this.mboundView1.setVisibility(listDataSongEmptyMboundView);
        }
    }

    @Override
    public void setViewModel(@Nullable SelectionViewModel songsViewModel) {
        this.songsViewModel = songsViewModel;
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
                LiveData<?> listData = (LiveData<?>) object;
                return onChangeListData(fieldId);
        }
        return false;
    }

    /**
     * A LiveData change arrives with fieldId 0. Setting 0x1 and returning true makes the library
     * schedule executeBindings, which then reuses the observed LiveData.
     */
    public final boolean onChangeListData(int fieldId) {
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
        if (variableId == 20) {
            setViewModel((SelectionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
