/*
 * Binds a Playlist and a MainViewModel to the album header. The setters and the favorite LiveData
 * callback set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views each bit touches. Bit 1 marks a change in
 * the observed favorite LiveData, bit 2 a new album, bit 4 a new view model and bit 8 a full
 * invalidate. The album's name and count go to two text views, and the favorite answer toggles
 * addEditButton.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.model2.Playlist;
import app.ui.viewmodels.MainViewModel;
import common.util.ListUtils;

import com.brarelio.pdfreader.androidapp.R;

public class AlbumHeaderBinding extends AlbumHeaderBaseBinding {
    /**
     * Maps layout ids to slots 4 to 7 of the bindings array. Slots 0 to 3 hold the views the
     * layout binds expressions to: the root, addEditButton, the name text and the count text.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;
    public final TextView mboundView2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.back, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.menu, 6);
        sViewsWithIds.put(R.id.linearLayout2, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field: the favorite LiveData registered in
        // executeBindings. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAlbumViewModelIsFavorite(fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final boolean onChangeAlbumViewModelIsFavorite(int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks bit 1. Returning true
        // makes the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a change that lands during this pass sets
            // a fresh bit and gets its own rebind instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Playlist playlist = this.mAlbum;
        MainViewModel mainViewModel = this.mAlbumViewModel;
        // 15 covers all four bits, so any pending change reruns the favorite lookup below.
        long anyDirty = dirtyFlags & 15;
        boolean isFavorite = false;
        String quantityString;
        String name;
        if (anyDirty != 0) {
            // Mask 10 is bit 2 (album set) or bit 8 (invalidate). For example, setAlbum with a
            // 3-song playlist leaves flags 2, and 2 & 10 = 2, so the name and count string are
            // rebuilt.
            if ((dirtyFlags & 10) != 0) {
                int songCount;
                if (playlist != null) {
                    name = playlist.name;
                    songCount = playlist.songCount;
                } else {
                    // With no album the count is 0 and the name null, which clears the title text.
                    songCount = 0;
                    name = null;
                }
                this.albumCountText.getResources().getQuantityString(R.plurals.number_of_albums, songCount, Integer.valueOf(songCount));
                quantityString = this.albumCountText.getResources().getQuantityString(R.plurals.number_of_albums, songCount, Integer.valueOf(songCount));
            } else {
                quantityString = null;
                name = null;
            }
            // A null album makes the view model be asked about id 0.
            long playlistId = playlist != null ? playlist.playlistId : 0L;
            // isFavorite builds its LiveData from the id, so a new album id re-registers the
            // observer on a new source.
            // A new answer alone (bit 1) keeps the LiveData it came from instead of asking again.
            LiveData<Boolean> favoriteData = mainViewModel == null ? null
                    : (dirtyFlags & 14) != 0 ? mainViewModel.isFavorite(playlistId) : (LiveData<Boolean>) getObservedField(0);
            // Slot 0 now follows this LiveData, dropping any earlier source, or is cleared when it
            // is null. Its later emissions come back through onFieldChange as bit 1.
            updateLiveDataRegistration(0, favoriteData);
            // safeUnbox turns a null or unset value into false.
            isFavorite = ViewDataBinding.safeUnbox(favoriteData != null ? favoriteData.getValue() : null);
        } else {
            quantityString = null;
            name = null;
        }
        if (anyDirty != 0) {
            // Runs for every pending bit, since each of them can change the favorite answer.
            ListUtils.setActive(this.addEditButton, isFavorite);
        }
        // This uses the same mask as the computation above, so the null defaults from the other
        // branches never reach the text views.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, name);
            TextViewBindingAdapter.setText(this.albumCountText, quantityString);
        }
    }

    @Override // app.databinding.AlbumHeaderBaseBinding
    public void setAlbum(Playlist playlist) {
        this.mAlbum = playlist;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Reports the change under variable id 3, the id setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override // app.databinding.AlbumHeaderBaseBinding
    public void setAlbumViewModel(MainViewModel mainViewModel) {
        this.mAlbumViewModel = mainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public AlbumHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the layout into an 8-slot array using sViewsWithIds, and the private
        // constructor casts those slots into fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private AlbumHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed field, matching the single LiveData slot used in executeBindings.
        super(bindingComponent, view, 1, (ImageButton) bindings[1], (ImageButton) bindings[4], (LinearLayout) bindings[7], (ImageButton) bindings[6], (ImageButton) bindings[5], (TextView) bindings[3]);
        // All bits set until invalidateAll narrows it to the first-bind bit.
        this.mDirtyFlags = -1L;
        this.addEditButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        this.albumCountText.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key, so it can be
        // found from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. Only bit 8 is left, and it passes every mask in
            // executeBindings.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids not handled here return false, telling the caller the variable does not belong to
        // this layout.
        if (variableId == 3) {
            setAlbum((Playlist) variable);
        } else if (variableId == 20) {
            setAlbumViewModel((MainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
