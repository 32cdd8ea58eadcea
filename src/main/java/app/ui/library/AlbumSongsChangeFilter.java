package app.ui.library;

import app.util.ListUtils;

import java.util.Collection;
import java.util.List;

/**
 * Lets a song list through only when it differs from what the album's song adapter shows.
 */
public final class AlbumSongsChangeFilter extends t.p.c.j_2 implements t.p.b.l {
    public final AlbumDetailFragment fragment;

    public AlbumSongsChangeFilter(AlbumDetailFragment albumDetailFragment) {
        super(1);
        this.fragment = albumDetailFragment;
    }

    @Override
    public Object b(Object o) {
        List list = (List) o;
        t.p.c.i.c(list, "it");
        // Same elements means the adapter keeps its list and does not redraw.
        return !ListUtils.sameElements((Collection) AlbumDetailFragment.getSongAdapter(this.fragment).songs, (Collection) list);
    }
}
