/*
 * Base holder for a list layout binding: it keeps the RecyclerView passed in by the subclass and
 * an ArtistViewModel variable. Subclasses implement the variable's setter so they can mark the
 * binding dirty and rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodels.ArtistViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public ArtistViewModel viewModel;
    public abstract void setPlaylistViewModel(@Nullable ArtistViewModel viewModel);
}
