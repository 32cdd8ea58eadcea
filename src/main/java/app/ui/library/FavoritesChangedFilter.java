/*
 * Used as the predicate of a filtered LiveData, where returning true lets the list through.
 */
package app.ui.library;

import java.util.Collection;
import java.util.List;

import app.media.adapter.FavoriteAdapter;
import common.util.ListUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes a new favorite list only when it differs from the one the adapter shows.
 */
public final class FavoritesChangedFilter extends Lambda implements Function1 {
    public final FavoriteFragment fragment;

    public FavoritesChangedFilter(FavoriteFragment favoriteFragment) {
        super(1);
        this.fragment = favoriteFragment;
    }

    @Override
    public Object invoke(Object obj) {
        List list2 = (List) obj;
        FavoriteAdapter favoriteAdapter = this.fragment.favoriteAdapter;
        // The adapter is read when each list arrives, so it must already be assigned; a list with
        // the same contents returns false and that emission is dropped.
        return !ListUtils.sameItems((Collection) favoriteAdapter.favorites, (Collection) list2);
    }
}
