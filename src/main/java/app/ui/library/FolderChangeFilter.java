/*
 * Predicate on a newly emitted folder list. It returns true only when ListUtils.sameElements finds
 * the list differs from what the FolderFragment's adapter already shows, so unchanged lists can be
 * filtered out.
 */
package app.ui.library;

import app.media.adapter.FolderAdapter;
import common.util.ListUtils;

import java.util.Collection;
import java.util.List;

public final class FolderChangeFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FolderFragment fragment;

    public FolderChangeFilter(FolderFragment folderFragment) {
        super(1);
        this.fragment = folderFragment;
    }

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
        FolderAdapter folderAdapter = this.fragment.folderAdapter;
        // The adapter must be set on the fragment before the first emission; otherwise this throws
        // an uninitialized-property error.
        if (folderAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
            throw null;
        }
        return !ListUtils.sameElements((Collection) folderAdapter.folders, (Collection) list);
    }
}
