/*
 * Binds a folder screen: the folder's title goes into a text view, and an empty-state message
 * shows only while the favorite-song list for the folder's albumId is empty. Setters store a
 * variable, set one bit in dirtyFlags and request a rebind, and a change in the observed LiveData
 * sets another bit through onFieldChange. executeBindings takes and clears the bits under the
 * lock, then updates only the views whose mask matches. The bits are 1 for a new list value, 2 for
 * the folder, 4 for the view model and 8 for a full refresh.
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.Album;
import app.model2.Song;
import app.ui.viewmodels.FavoriteViewModel;

import com.brarelio.pdfreader.androidapp.R;

import common.util.ListUtils;

import java.util.List;

public class FolderListBindingImpl extends FolderListBinding {

    /**
     * Maps view ids to their slot in the array built by mapBindings; slots 0 to 3 are tagged
     * views, and the constructor clears their tags.
     */
    public static final SparseIntArray idMap = new SparseIntArray();

    static {
        idMap.put(R.id.back, 4);
        idMap.put(R.id.search, 5);
        idMap.put(R.id.menu, 6);
        idMap.put(R.id.folder_list_container, 7);
    }

    public final ConstraintLayout rootLayout;
    public final TextView folderNameText;
    public final TextView emptyStateText;

    public long dirtyFlags;

    public FolderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the number of binding slots, one per entry of the array the private constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idMap));
    }

    private FolderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one observed slot, index 0, for the favorites LiveData.
        super(bindingComponent, root, 1, (ImageButton) bindings[4], (LinearLayout) bindings[7], (RecyclerView) bindings[1], (ImageButton) bindings[6], (ImageButton) bindings[5]);
        this.dirtyFlags = -1L;
        this.folderRecycler.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.folderNameText = (TextView) bindings[2];
        this.folderNameText.setTag(null);
        this.emptyStateText = (TextView) bindings[3];
        this.emptyStateText.setTag(null);

        // Lets the data binding library find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // dirtyFlags holds -1 only until here; invalidateAll replaces it with 8 so the first pass
        // updates every view.
        invalidateAll();
    }

    /**
     * Sets only bit 8, yet 8 lies inside every mask executeBindings tests (15, 14, 10 and 8). So
     * every branch runs and getFavoriteSongs is called afresh.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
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
    public void setFolder(Album Folder) {
        this.folder = Folder;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 7 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setFolderViewModel(FavoriteViewModel FolderViewModel) {
        this.folderListViewModel = FolderViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered in executeBindings; a true result asks for a rebind.
        switch (localFieldId) {
            case 0: {
                LiveData FolderViewModelGetFavoriteSongs = (LiveData) object;
                return onChangeFolderViewModelGetFavoriteSongs(fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, a new whole value of the LiveData, marks bit 1; other ids return false and
     * cause no rebind.
     */
    public final boolean onChangeFolderViewModelGetFavoriteSongs(int fieldId) {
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
            // Copying and clearing the flags under the lock means a setter running during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Album variable = this.folder;
        FavoriteViewModel variable1 = this.folderListViewModel;

        int folderViewModelGetFavoriteSongsInt0Visible = 0;
        List<Song> FolderViewModelGetFavoriteSongsGet = null;
        int FolderViewModelGetFavoriteSongsGetSize = 0;
        long albumId = 0;
        LiveData<List<Song>> FolderViewModelGetFavoriteSongs = null;
        boolean FolderViewModelGetFavoriteSongsGetSizeInt0 = false;
        if ((dirtyFlags & 15L) != 0) {
            // With no folder, albumId stays 0, and that 0 is what getFavoriteSongs receives.
            if (variable != null) {
                albumId = variable.albumId;
            }

            if (variable1 != null) {
                // a new list value alone must not start another load
                FolderViewModelGetFavoriteSongs = (dirtyFlags & 14L) != 0 ? variable1.getFavoriteSongs(albumId) : (LiveData<List<Song>>) getObservedField(0);
            }

            // Registers the LiveData in slot 0, replacing the previous one; a null here, as when
            // the view model is null, leaves nothing observed.
            updateLiveDataRegistration(0, FolderViewModelGetFavoriteSongs);

            if (FolderViewModelGetFavoriteSongs != null) {
                FolderViewModelGetFavoriteSongsGet = FolderViewModelGetFavoriteSongs.getValue();
            }

            // A null list counts as size 0, so a LiveData without a value shows the empty state.
            // For example, null or [] gives false, and three songs give true.
            FolderViewModelGetFavoriteSongsGetSize = (FolderViewModelGetFavoriteSongsGet != null) ? FolderViewModelGetFavoriteSongsGet.size() : 0;
            FolderViewModelGetFavoriteSongsGetSizeInt0 = FolderViewModelGetFavoriteSongsGetSize > 0;
            if ((dirtyFlags & 15L) != 0) {
                if (FolderViewModelGetFavoriteSongsGetSizeInt0) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // the empty state text is hidden as soon as the folder has songs
            folderViewModelGetFavoriteSongsInt0Visible = FolderViewModelGetFavoriteSongsGetSizeInt0 ? View.GONE : View.VISIBLE;
        }
        // Bit 8 is set only by invalidateAll, so the recycler flag is applied on a full refresh
        // and never for variable or list changes.
        if ((dirtyFlags & 8L) != 0) {
            ListUtils.applyViewFlag(this.folderRecycler, true);
        }
        // Mask 10 is a folder change or a full refresh; without a folder, the text helper receives
        // a null title.
        if ((dirtyFlags & 10L) != 0) {
            ListUtils.setFavoriteText(this.folderNameText, variable != null ? variable.title : null);
        }
        // Mask 15 means any change; a list value update (bit 1) reaches here and toggles the
        // message without touching the title.
        if ((dirtyFlags & 15L) != 0) {
            this.emptyStateText.setVisibility(folderViewModelGetFavoriteSongsInt0Visible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 7 and 20 return false, so the caller knows the variable is not part of
        // this layout.
        if (variableId == 7) {
            setFolder((Album) variable);
        } else if (variableId == 20) {
            setFolderViewModel((FavoriteViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
