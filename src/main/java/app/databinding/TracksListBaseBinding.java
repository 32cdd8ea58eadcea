/*
 * Base class for a track list binding. It holds a container, a RecyclerView and an empty-list
 * text. The favorite view model is changed through the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodels.FavoriteViewModel;

public abstract class TracksListBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView emptyListText;
    public FavoriteViewModel listViewModel;
    public final RecyclerView recyclerView;

    public abstract void setListViewModel(FavoriteViewModel favoriteViewModel);

    /**
     * The arguments linearLayout, recyclerView and textView are stored as container, recyclerView
     * and emptyListText.
     */
    public TracksListBaseBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.container = linearLayout;
        this.recyclerView = recyclerView;
        this.emptyListText = textView;
    }
}
