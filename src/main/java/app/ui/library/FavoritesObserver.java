/*
 * Replaces the favorites shown by the grid with each list that reaches it and redraws every row.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

import app.media.adapter.FavoriteAdapter;

public final class FavoritesObserver<T> implements Observer {
    public final FavoriteFragment fragment;

    public FavoritesObserver(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        List it = (List) obj;
        FavoriteAdapter favoriteAdapter = this.fragment.favoriteAdapter;
        // A mutable copy is stored, so the adapter does not hold the emitted list itself.
        favoriteAdapter.favorites = kotlin.collections.CollectionsKt.toMutableList((Collection) it);
        favoriteAdapter.notifyDataSetChanged();
    }
}
