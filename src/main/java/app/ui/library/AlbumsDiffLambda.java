/*
 * Predicate for the artist detail screen that returns true when an emitted list's content differs
 * from the albums held by the fragment's album adapter.
 */
package app.ui.library;

import app.media.adapter.AlbumAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import common.util.ListUtils;

import java.util.Collection;
import java.util.List;

public final class AlbumsDiffLambda extends Lambda implements Function1 {
    public final ArtistDetailFragment fragment;

    public AlbumsDiffLambda(ArtistDetailFragment artistDetailFragment) {
        super(1);
        this.fragment = artistDetailFragment;
    }

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        AlbumAdapter albumAdapter = this.fragment.albumAdapter;
        // The negation makes an equal-content list yield false, which the filter in
        // ArtistDetailFragment uses to drop that emission.
        return !ListUtils.sameContent((Collection) albumAdapter.albums, (Collection) list);
    }
}
