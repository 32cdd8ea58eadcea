/*
 * Receives one SummaryData per search, holding artists, albums and songs, and compares each
 * section with its adapter on its own.
 */
package app.ui.library;

import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

import app.model2.Playlist;
import app.model2.SummaryData;
import app.media.adapter.ArtistAdapter;
import app.ui.adapter.SearchAdapter;
import common.util.ListUtils;

/**
 * Pushes search results into the section adapters and refreshes the changed sections.
 */
public final class SearchResultObserver<T> implements Observer {
    public final SearchFragment searchFragment;

    public SearchResultObserver(SearchFragment searchFragment2) {
        this.searchFragment = searchFragment2;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        SummaryData it = (SummaryData) obj;
        SearchAdapter searchAdapter = this.searchFragment.searchAdapter;
        // When every section was empty, the whole list is refreshed once at the end
        boolean wasEmpty = searchAdapter.artistAdapter.artists.isEmpty() && searchAdapter.songAdapter.songs.isEmpty() && searchAdapter.albumAdapter.albums.isEmpty();
        if (!ListUtils.sameItems((Collection) searchAdapter.artistAdapter.artists, (Collection) it.artists)) {
            ArtistAdapter artistAdapter = searchAdapter.artistAdapter;
            List<Playlist> list = it.artists;
            artistAdapter.artists = list;
            artistAdapter.notifyDataSetChanged();
            if (!wasEmpty) {
                // Sections are numbered 2 for artists, 1 for albums and 0 for songs.
                searchAdapter.notifySectionChanged(2);
            }
        }
        if (!ListUtils.sameItems((Collection) searchAdapter.albumAdapter.albums, (Collection) it.albums)) {
            // Albums and songs go through their adapters' update methods, while artists are
            // assigned directly and redrawn with notifyDataSetChanged.
            searchAdapter.albumAdapter.updateAlbums(it.albums);
            if (!wasEmpty) {
                searchAdapter.notifySectionChanged(1);
            }
        }
        if (!ListUtils.sameItems((Collection) searchAdapter.songAdapter.songs, (Collection) it.songs)) {
            searchAdapter.songAdapter.updateSongs(it.songs);
            if (!wasEmpty) {
                searchAdapter.notifySectionChanged(0);
            }
        }
        // For example, if all three sections were empty and the results bring two artists and no
        // songs, the artist adapter takes the list, no section is notified, and this single full
        // refresh redraws the list.
        if (wasEmpty) {
            searchAdapter.notifyDataSetChanged();
        }
    }
}
