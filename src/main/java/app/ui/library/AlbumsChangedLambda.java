/*
 * Predicate that returns true only when an emitted list differs in content from the songs held by
 * the song fragment's adapter, so lists that would change nothing can be filtered out.
 */
package app.ui.library;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import common.util.ListUtils;

import java.util.Collection;
import java.util.List;

public final class AlbumsChangedLambda extends Lambda implements Function1 {
    public final SongFragment fragment;

    public AlbumsChangedLambda(SongFragment songFragment) {
        super(1);
        this.fragment = songFragment;
    }

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        return !ListUtils.sameContent((Collection) this.fragment.songAdapter.songs, (Collection) list);
    }
}
