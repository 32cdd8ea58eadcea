/*
 * Predicate for the albums screen that returns true when an emitted list's content differs from
 * the albums held by the fragment's adapter, so equal lists can be filtered out.
 */
package app.ui.library;

import app.media.adapter.AlbumAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import common.util.ListUtils;

import java.util.Collection;
import java.util.List;

public final class DiffersFromAlbumsLambda extends Lambda implements Function1 {
    public final AlbumsFragment fragment;

    public DiffersFromAlbumsLambda(AlbumsFragment albumsFragment) {
        super(1);
        this.fragment = albumsFragment;
    }

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        // The adapter is read on each call, so the comparison uses whatever albums it holds at
        // that moment.
        AlbumAdapter albumAdapter = this.fragment.albumAdapter;
        return !ListUtils.sameContent((Collection) albumAdapter.albums, (Collection) list);
    }
}
