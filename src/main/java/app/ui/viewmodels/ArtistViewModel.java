/*
 * Main-dispatcher view model that serves artist playlists from an AlbumDao. Reading the artists
 * list launches ArtistUpdateCoroutine to refresh it, while the albums LiveData starts empty and is
 * not written here.
 */
package app.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.album.data.AlbumDao;
import app.model2.Playlist;
import app.model2.Track;
import app.scope.ScopeViewModel;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class ArtistViewModel extends ScopeViewModel {
    public final AlbumDao artistRepository;
    public final MutableLiveData<List<Playlist>> artists;
    public final MutableLiveData<List<Track>> albums;

    public final LiveData<List<Playlist>> getArtists() {
        // Returns the same LiveData at once without waiting for the coroutine, so callers should
        // observe it rather than read its value right away.
        launch$default(this, null, null, new ArtistUpdateCoroutine(this, null), 3, null);
        return artists;
    }

    public ArtistViewModel(AlbumDao repository) {
        super(Dispatchers.getMain());
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.artistRepository = repository;
        this.artists = new MutableLiveData<>();
        this.albums = new MutableLiveData<>();
    }
}
