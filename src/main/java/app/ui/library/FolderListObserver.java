/*
 * Replaces the FolderFragment adapter's folders with each emitted list and redraws every row. The
 * adapter must already be set on the fragment, or the observer throws.
 */
package app.ui.library;

import app.media.adapter.FolderAdapter;

import java.util.Collection;
import java.util.List;

public final class FolderListObserver<T> implements androidx.lifecycle.Observer {
    public final FolderFragment fragment;

    public FolderListObserver(FolderFragment folderFragment) {
        this.fragment = folderFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        FolderAdapter folderAdapter = this.fragment.folderAdapter;
        if (folderAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "newList");
        // toMutableList makes a new list, so later changes to the adapter's folders do not touch
        // the emitted list.
        folderAdapter.folders = kotlin.collections.CollectionsKt.toMutableList((Collection) list);
        folderAdapter.notifyDataSetChanged();
    }
}
