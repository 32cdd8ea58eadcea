/*
 * Binding base for a screen that lists one folder's favorite songs. It exposes the back, search
 * and menu buttons, the list container and the RecyclerView, along with two bound variables: the
 * folder Album and its FavoriteViewModel. FolderListBindingImpl maps the views and turns variable
 * changes into rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.Album;
import app.ui.viewmodels.FavoriteViewModel;

public abstract class FolderListBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final LinearLayout folderListContainer;
    public final RecyclerView folderRecycler;
    public final ImageButton menuButton;
    public final ImageButton searchButton;
    public Album folder;

    /**
     * Written by setFolderViewModel, whose name differs from this field's name.
     */
    public FavoriteViewModel folderListViewModel;

    public FolderListBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, LinearLayout folderListContainer, RecyclerView folderRecycler, ImageButton menuButton, ImageButton searchButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.folderListContainer = folderListContainer;
        this.folderRecycler = folderRecycler;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
    }

    public abstract void setFolder(Album Folder);

    public abstract void setFolderViewModel(FavoriteViewModel FolderViewModel);
}
