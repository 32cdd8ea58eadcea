/*
 * Base holder for a list row binding: it keeps the row's container and menu button views and a
 * Genre item variable. The subclass's setItem stores the item and turns it into text and artwork.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model2.Genre;

public abstract class SongItemBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageButton menuButton;

    public SongItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, ImageButton menuButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.menuButton = menuButton;
    }

    @Nullable
    public Genre item;
    public abstract void setItem(@Nullable Genre item);
}
