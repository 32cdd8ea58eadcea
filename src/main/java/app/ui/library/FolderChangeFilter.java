package app.ui.library;

import app.media.adapter.FolderAdapter;
import app.util.ListUtils;

import java.util.Collection;
import java.util.List;

/**
 * Lets a folder list through only when its contents differ from those already in the adapter.
 */
public final class FolderChangeFilter extends t.p.c.j_2 implements t.p.b.l {
    public final FolderFragment fragment;

    public FolderChangeFilter(FolderFragment folderFragment) {
        super(1);
        this.fragment = folderFragment;
    }

    @Override
    public Object b(Object o) {
        List list = (List) o;
        t.p.c.i.c(list, "it");
        FolderAdapter folderAdapter = this.fragment.folderAdapter;
        // The adapter is set up later in the fragment, so this throws if a list arrives before
        // then.
        if (folderAdapter == null) {
            t.p.c.i.b("folderAdapter");
            throw null;
        }
        // Same elements means no change, so the list is dropped and the adapter is not refreshed
        // again.
        return !ListUtils.sameElements((Collection) folderAdapter.folders, (Collection) list);
    }
}
