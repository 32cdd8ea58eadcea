/*
 * Base class for the selection bar binding. It holds the count text, the clear button, the check
 * box and the item list. The selection model is changed through the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodels.SelectionViewModel;

public abstract class SelectionItemBaseBinding extends ViewDataBinding {
    public final ImageButton clearSelection;
    public final RecyclerView itemSelectList;
    public final CheckBox listCheckBox;
    /**
     * Assigned through setSelectionViewModel, which in SelectionItemBinding also marks a dirty
     * bit. Writing the field directly skips the rebind.
     */
    public SelectionViewModel selectModel;
    public final TextView textSelectedTracks;

    public abstract void setSelectionViewModel(SelectionViewModel selectionViewModel);

    public SelectionItemBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView textSelectedTracks, ImageButton clearSelection, CheckBox listCheckBox, RecyclerView itemSelectList) {
        super(bindingComponent, view, localFieldCount);
        this.textSelectedTracks = textSelectedTracks;
        this.clearSelection = clearSelection;
        this.listCheckBox = listCheckBox;
        this.itemSelectList = itemSelectList;
    }
}
