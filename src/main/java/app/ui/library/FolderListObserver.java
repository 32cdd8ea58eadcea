package app.ui.library;

import app.media.adapter.FolderAdapter;

import java.util.Collection;
import java.util.List;

/**
 * Replaces the folder adapter's list with each new value and asks for a redraw.
 */
public final class FolderListObserver<T> implements p.p.t_2 {
    public final FolderFragment fragment;

    public FolderListObserver(FolderFragment folderFragment) {
        this.fragment = folderFragment;
    }

    @Override
    public void c(Object o) {
        List list = (List) o;
        FolderAdapter folderAdapter = this.fragment.folderAdapter;
        if (folderAdapter == null) {
            t.p.c.i.b("folderAdapter");
            throw null;
        }
        t.p.c.i.b(list, "it");
        t.p.c.i.c(list, "newList");
        // The adapter is given its own collection built from the list, not the observed one.
        folderAdapter.folders = t.m.b.b((Collection) list);
        // The redraw is requested only after the list has been swapped.
        folderAdapter.a_4.b();
    }
}
