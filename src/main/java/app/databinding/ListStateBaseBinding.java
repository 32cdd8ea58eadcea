/*
 * Holds the album list's RecyclerView, fixed at construction, and the album view model field that
 * a subclass sets and binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodels.AlbumViewModel;

/** Base of the album list binding (fragment_album): the list and the album view model. */
public abstract class ListStateBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public ListStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public AlbumViewModel albumViewModel;
    /**
     * The subclass stores the model in albumViewModel and decides what to rebind; null is allowed.
     */
    public abstract void setAlbumViewModel(@Nullable AlbumViewModel albumViewModel);
}
