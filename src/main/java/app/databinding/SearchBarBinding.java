/*
 * Holds the search screen's four views, which the subclass constructor sets once, and the search
 * view model slot that the subclass's setViewModel fills.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.viewmodels.SearchViewModel;

/** Base of the search screen binding (fragment_search): the search field, its buttons and the results. */
public abstract class SearchBarBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final EditText searchSrcText;
    public final ImageButton clearButton;
    public final RecyclerView recyclerView;

    /**
     * Set by the subclass's setViewModel; FragmentSearchBinding binds no view from it.
     */
    public SearchViewModel mViewModel;

    public SearchBarBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, EditText searchSrcText, ImageButton clearButton, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.searchSrcText = searchSrcText;
        this.clearButton = clearButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
