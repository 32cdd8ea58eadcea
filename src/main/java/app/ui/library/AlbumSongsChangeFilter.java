/*
 * Predicate on a newly emitted song list. It returns true only when ListUtils.sameElements finds
 * the list differs from the songs the album's SongAdapter already holds, so an unchanged list can
 * be skipped.
 */
package app.ui.library;

import common.util.ListUtils;

import java.util.Collection;
import java.util.List;

public final class AlbumSongsChangeFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AlbumDetailFragment fragment;

    public AlbumSongsChangeFilter(AlbumDetailFragment albumDetailFragment) {
        super(1);
        this.fragment = albumDetailFragment;
    }

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
        // The result is negated: true means the list changed and should pass.
        return !ListUtils.sameElements((Collection) AlbumDetailFragment.getSongAdapter(this.fragment).songs, (Collection) list);
    }
}
