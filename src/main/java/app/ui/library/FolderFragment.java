/*
 * Lists folders and opens a detail screen for the one tapped. onCreateView inflates the binding
 * and records the host activity. onViewCreated builds the adapter, which uses this fragment as its
 * click listener. It then observes the view model's filtered folder list and binds the view model
 * to the layout, so onCreateView must run first. Taps go through openFolder, which pushes a
 * FolderDetailFragment keyed by the folder id. Views found by id are cached until the view is
 * destroyed.
 */
package app.ui.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewIds;
import app.databinding.ToolbarBinding;
import app.model2.Entity;
import app.model2.Folder;
import app.media.adapter.FolderAdapter;
import app.ui.base.SongMenuFragment;
import app.ui.viewmodels.FolderViewModel;

import common.util.ListUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FolderFragment extends SongMenuFragment {
    /**
     * Set in onCreateView; openFolder and the adapter depend on it.
     */
    public Activity hostActivity;
    public FolderAdapter folderAdapter;
    public ToolbarBinding binding;
    /**
     * Maps view ids to the views found for them; created lazily by findView and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Resolved through the injector only on the first getValue call, and the same instance is
     * reused after that.
     */
    public final kotlin.Lazy folderViewModel = ListUtils.lazy(new LazyViewModelInjector(this, null, null));

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated detached from the container (attach flag false); the fragment framework
        // attaches the returned root itself.
        this.binding = (ToolbarBinding) ListUtils.inflate(layoutInflater, com.brarelio.pdfreader.androidapp.R.layout.fragment_folder,
                viewGroup, false);
        this.hostActivity = getActivity();
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            return viewDataBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onItemClick(View view, int i, Entity entity) {
        openFolder(view, (Folder) entity);
    }

    public void onItemClick(View view, int i, Object obj) {
        openFolder(view, (Folder) obj);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View findView(int i) {
        // The cache is created on the first lookup, so calls before any lookup and calls after a
        // clear both work.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // When there is no root view, null is returned and nothing is cached, so a later call can
        // still find the view.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // Whatever findViewById returns is cached, a null included, so a miss is not searched
        // again until the cache is cleared.
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public void openFolder(View view, Folder folder) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(folder, "item");
        Activity activity = this.hostActivity;
        // Requires onCreateView to have set the host activity; otherwise this throws.
        Intrinsics.checkNotNull(activity);
        FolderDetailFragment detailFragment = new FolderDetailFragment();
        kotlin.Pair[] fVarArr = new kotlin.Pair[1];
        Long l = folder.folderId;
        // The detail fragment reads the folder id back from its arguments under this key; the id
        // may be null because it is a boxed Long.
        fVarArr[0] = new kotlin.Pair<>("folder_key", l);
        ListUtils.addFragment(activity, com.brarelio.pdfreader.androidapp.R.id.nav_host_fragment, detailFragment, "folder_key", true,
                androidx.core.os.BundleKt.bundleOf(fVarArr));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FolderAdapter adapter = new FolderAdapter(this.hostActivity);
        // The fragment handles item taps, and those reach openFolder through onItemClick.
        adapter.clickListener = this;
        this.folderAdapter = adapter;
        RecyclerView recyclerView = (RecyclerView) findView(ViewIds.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        FolderAdapter folderAdapter2 = this.folderAdapter;
        if (folderAdapter2 != null) {
            recyclerView.setAdapter(folderAdapter2);
            // Only folder lists that pass FolderChangeFilter reach FolderListObserver, and
            // observing ends with the view lifecycle.
            ListUtils.filter(((FolderViewModel) this.folderViewModel.getValue()).getFolders(), new FolderChangeFilter(this))
                    .observe(getViewLifecycleOwner(), new FolderListObserver(this));
            ToolbarBinding binding = this.binding;
            if (binding != null) {
                binding.setViewModel((FolderViewModel) this.folderViewModel.getValue());
                binding.setFragment(this);
                // Bindings are applied at once rather than on the next frame, so the view model
                // and fragment are in place before first draw.
                binding.executePendingBindings();
                setHasOptionsMenu(true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
        throw null;
    }
}
