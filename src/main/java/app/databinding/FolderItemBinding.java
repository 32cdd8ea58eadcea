/*
 * Abstract binding for one folder row. It keeps the row container, two text views and the menu
 * button as final fields, plus the Folder last bound, and leaves setItem and the filling of the
 * views to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.Folder;

/** Base of a folder row (folder_item): the row opens the folder, the button its menu. */
public abstract class FolderItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageButton menuButton;

    /**
     * The Folder last bound to this row; it stays null until a subclass's setItem stores one.
     */
    public Folder mItem;

    public FolderItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView titleText, TextView subtitleText, ImageButton menuButton) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.menuButton = menuButton;
    }

    public abstract void setItem(Folder item);
}
