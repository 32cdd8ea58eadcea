/*
 * Acts on the search bar binding and the fragment it was built with, and resolves the activity
 * only when clicked.
 */
package app.ui.library;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.databinding.SearchBarBinding;
import common.util.ListUtils;

/**
 * Hides the keyboard and leaves the search screen.
 */
public final class SearchClearFocusListener implements View.OnClickListener {
    public final SearchBarBinding $binding;
    public final SearchFragment fragment;

    public SearchClearFocusListener(SearchBarBinding searchBarBinding, SearchFragment searchFragment) {
        this.$binding = searchBarBinding;
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentActivity requireActivity = this.fragment.requireActivity();
        EditText editText = this.$binding.searchSrcText;
        InputMethodManager inputMethodManager = (InputMethodManager) ListUtils.systemService(requireActivity, "input_method");
        // Focus is dropped and the keyboard hidden with the field's window token before leaving,
        // while the field is still attached to a window.
        editText.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        ComponentActivity activity = this.fragment.getActivity();
        // A fragment that is no longer attached has no activity, and the click then throws
        // NullPointerException instead of navigating back.
        if (activity != null) {
            activity.onBackPressed();
        } else {
            throw new NullPointerException();
        }
    }
}
