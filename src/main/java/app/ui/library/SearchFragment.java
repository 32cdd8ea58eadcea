/*
 * Builds the search screen. The view model comes lazily from Koin's root scope. Every change to
 * the search box sends the whole current text to its search, and an observer on its results
 * LiveData feeds the SearchAdapter list. The clear and back buttons get listeners that hold the
 * binding, and the box takes focus once everything is wired.
 */
package app.ui.library;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarelio.pdfreader.androidapp.R;

import app.databinding.SearchBarBinding;
import app.ui.adapter.SearchAdapter;
import app.ui.base.SongMenuFragment;
import app.ui.viewmodels.ItemViewModel;
import app.ui.viewmodels.SearchViewModel;
import common.util.ListUtils;
import kotlin.Lazy;

/**
 * Searches songs, albums and artists as the user types; the results are shown in three sections.
 */
public final class SearchFragment extends SongMenuFragment {
    public SearchBarBinding binding;
    public SearchAdapter searchAdapter;
    /**
     * Not resolved until the first getValue in onViewCreated, when the fragment is attached and
     * Koin can be reached through it.
     */
    public final Lazy<SearchViewModel> viewModel$delegate = ListUtils.lazy(() ->
            org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getRootScope()
                    .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ItemViewModel.class), null, null));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListUtils.inflate(inflater, R.layout.fragment_search, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SearchViewModel viewModel = viewModel$delegate.getValue();
        searchAdapter = new SearchAdapter(this, (ItemViewModel) viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(searchAdapter);
        // Tied to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // a recreated view does not get a second one.
        viewModel.getSearchResults().observe(getViewLifecycleOwner(), new SearchResultObserver(this));
        binding.searchSrcText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, deletions included, with the full text rather than the
                // changed part, so clearing the box searches for an empty string.
                viewModel.search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.clearButton.setOnClickListener(new SearchClearTextListener(binding));
        binding.backButton.setOnClickListener(new SearchClearFocusListener(binding, this));
        binding.setViewModel(viewModel);
        // Without a lifecycle owner the layout's LiveData expressions would not update;
        // executePendingBindings then applies them now rather than on the next frame.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();
        binding.searchSrcText.requestFocus();
    }
}
