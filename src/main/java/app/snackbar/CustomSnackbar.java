/*
 * Snackbar hosting a custom view that also serves as the animation callback. The default frame is
 * made transparent with zero padding so only the custom view's own look shows.
 */
package app.snackbar;

import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.brarelio.pdfreader.androidapp.ui.widgets.SimpleCustomSnackbarView;

public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {

    public CustomSnackbar(ViewGroup parent, SimpleCustomSnackbarView content) {
        super(parent, content, content);
        BaseTransientBottomBar.SnackbarBaseLayout view = this.view;
        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), android.R.color.transparent));
        this.view.setPadding(0, 0, 0, 0);
    }
}
