/*
 * Predicate for the playlist detail screen that returns true when an emitted song list differs in
 * content from the songs in the fragment's song adapter, so unchanged lists can be dropped.
 */
package app.ui.library;

import app.media.adapter.SongAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import common.util.ListUtils;

import java.util.Collection;
import java.util.List;

public final class SongsChangedLambda extends Lambda implements Function1 {
    public final PlaylistDetailFragment fragment;

    public SongsChangedLambda(PlaylistDetailFragment playlistDetailFragment) {
        super(1);
        this.fragment = playlistDetailFragment;
    }

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        SongAdapter songAdapter = this.fragment.songAdapter;
        // The adapter's songs are read on each call, so the comparison uses whatever it holds at
        // that moment.
        return !ListUtils.sameContent((Collection) songAdapter.songs, (Collection) list);
    }
}
