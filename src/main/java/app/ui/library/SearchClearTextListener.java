/*
 * Empties the search field's text in place when clicked and keeps the same Editable, so any text
 * watchers on the field see the change.
 */
package app.ui.library;

import android.view.View;
import android.widget.EditText;

import app.databinding.SearchBarBinding;

public final class SearchClearTextListener implements View.OnClickListener {
    public final SearchBarBinding $binding;

    public SearchClearTextListener(SearchBarBinding searchBarBinding) {
        this.$binding = searchBarBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText editText = this.$binding.searchSrcText;
        editText.getText().clear();
    }
}
