/*
 * Base class for a titled list item binding. It holds the item's RecyclerView as a final field,
 * and the model and title variables, which are changed through two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodels.ItemViewModel;

public abstract class TitleItemBaseBinding extends ViewDataBinding {
    public ItemViewModel mModel;
    public String mTitle;
    public final RecyclerView recyclerView;

    public abstract void setItemViewModel(ItemViewModel itemViewModel);

    public abstract void setTitle(String title);

    public TitleItemBaseBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
