/*
 * Base binding for a toolbar layout with no view fields, carrying a FolderViewModel and the host
 * Fragment; a subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.viewmodels.FolderViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    public FolderViewModel viewModel;

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(FolderViewModel ViewModel);

    /** The host fragment; no expression of the layout reads it. */
    public androidx.fragment.app.Fragment fragment;

    /**
     * Only stores the fragment; it marks nothing dirty and requests no rebind.
     */
    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

}
