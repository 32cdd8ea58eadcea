package app.snackbar;

import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.brarelio.pdfreader.androidapp.ui.widgets.SimpleCustomSnackbarView;

public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {

    public CustomSnackbar(ViewGroup parent, SimpleCustomSnackbarView content) {
        // The content view is passed as both the view and the content view callback.
        super(parent, content, content);
        BaseTransientBottomBar.g view = this.c;
        // The bar's own background is made transparent and unpadded so only the custom content
        // shows.
        view.setBackgroundColor(p.i.e.a.a(view.getContext(), android.R.color.transparent));
        this.c.setPadding(0, 0, 0, 0);
    }
}
