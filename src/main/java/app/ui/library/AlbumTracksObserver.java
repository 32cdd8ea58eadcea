/*
 * Reacts to a new track list for one album. It refreshes the SongAdapter, passes the track ids and
 * album title to MainViewModel, and writes the summed playing time into the toolbar binding. When
 * the list is empty, it removes the album from favorites and goes back. The fragment's album and
 * binding must be set before the first event, or the observer throws.
 */
package app.ui.library;

import app.databinding.ToolbarBaseBinding;
import app.media.adapter.SongAdapter;
import app.model2.Album;
import app.model2.Song;
import app.ui.viewmodels.FavoriteViewModel;
import app.ui.viewmodels.MainViewModel;
import common.util.ListUtils;

import java.util.List;

public final class AlbumTracksObserver<T> implements androidx.lifecycle.Observer {
    public final AlbumDetailFragment fragment;
    public final long $albumId;

    public AlbumTracksObserver(AlbumDetailFragment albumDetailFragment, long albumId) {
        this.fragment = albumDetailFragment;
        this.$albumId = albumId;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        SongAdapter songAdapter = AlbumDetailFragment.getSongAdapter(this.fragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        songAdapter.updateSongs(list);
        MainViewModel mainViewModel = this.fragment.getMainViewModel();
        // The ids sent to MainViewModel come from this event's list, not from the adapter.
        long[] longArray = ListUtils.toLongArray(list);
        Album album = this.fragment.album;
        if (album == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("album");
            throw null;
        }
        mainViewModel.updateAlbum(longArray, album.title);
        AlbumDetailFragment albumDetailFragment = this.fragment;
        ToolbarBaseBinding binding = albumDetailFragment.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The time is summed from the adapter's songs, read after updateSongs has run on the new
        // list.
        List<Song> songs = AlbumDetailFragment.getSongAdapter(albumDetailFragment).songs;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(songs, "songList");
        long hours = 0L;
        long minutes = 0L;
        long seconds = 0L;
        // Each duration is split into second, minute and hour parts, which are summed and then
        // rebuilt into milliseconds. For 3,725,000 ms and 61,000 ms this gives 6 s, 3 min and 1 h,
        // which is 3,786,000 ms. The % 24 keeps only hours below a day for a single song.
        for (Song song : songs) {
            int duration = (int) song.duration;
            seconds += (long) (duration / 1000 % 60);
            minutes += (long) (duration / 60000 % 60);
            hours += (long) (duration / 3600000 % 24);
        }
        binding.setTrackCount(Integer.valueOf((int) (seconds * 1000 + (minutes * 60000 + hours * 3600000))));
        // An empty list deletes this album's id from favorites, then presses back to leave the
        // detail screen.
        if (list.isEmpty()) {
            FavoriteViewModel favoriteViewModel = AlbumDetailFragment.getFavoriteViewModel(this.fragment);
            long albumId = this.$albumId;
            favoriteViewModel.deleteFavorites(new long[]{albumId});
            this.fragment.requireActivity().onBackPressed();
        }
    }
}
