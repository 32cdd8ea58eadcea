package app.ui.library;

import java.util.Collection;
import java.util.List;

import app.media.adapter.ArtistAdapter;
import common.util.ListUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes a new artist list only when it differs from the one the adapter shows.
 */
public final class ArtistsChangedFilter extends Lambda implements Function1 {
    public final ArtistsFragment fragment;

    public ArtistsChangedFilter(ArtistsFragment artistsFragment) {
        super(1);
        this.fragment = artistsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        List list2 = (List) obj;
        ArtistAdapter artistAdapter = this.fragment.artistAdapter;
        return !ListUtils.sameItems((Collection) artistAdapter.artists, (Collection) list2);
    }
}
