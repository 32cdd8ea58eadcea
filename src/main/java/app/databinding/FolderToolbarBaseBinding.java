/*
 * Abstract base for a folder toolbar binding. It keeps the current folder and the selection view
 * model as variables, and exposes the toolbar's buttons and folder-list container as final fields
 * set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.model2.Folder;
import app.ui.viewmodels.MainViewModel;

public abstract class FolderToolbarBaseBinding extends ViewDataBinding {
    // variables
    public Folder mCurrentFolder;
    /**
     * FolderToolbarBinding queries it for a per-folder Boolean LiveData that drives the close
     * button.
     */
    public MainViewModel mFolderSelection;
    public final ImageButton closeButton;
    public final ImageButton backButton;
    public final LinearLayout folderListContainer;
    public final ImageButton menuButton;
    public final ImageButton searchButton;

    public FolderToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , ImageButton backButton
        , LinearLayout folderListContainer
        , ImageButton menuButton
        , ImageButton searchButton
        ) {
        // Only stores the views; observing and rebinding are handled by ViewDataBinding and the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.folderListContainer = folderListContainer;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
    }

    public abstract void setFolderSelection(MainViewModel folderSelection);

    public abstract void setCurrentFolder(Folder currentFolder);

    /**
     * Returns the stored variable as it is, which is null until setCurrentFolder has been called
     * with a folder.
     */
    public Folder getCurrentFolder() {
        return mCurrentFolder;
    }
}
