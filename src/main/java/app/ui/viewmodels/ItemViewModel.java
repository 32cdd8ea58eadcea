/*
 * Search-capable view model whose SearchViewModel superclass gets the same TrackDao, ItemStore and
 * AlbumDao. It exposes SummaryData as LiveData and fills in an empty SummaryData the first time
 * the value is read while still unset.
 */
package app.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.album.data.AlbumDao;
import app.album.data.ItemStore;
import app.album.data.TrackDao;
import app.model2.SummaryData;
import app.scope.ScopeViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class ItemViewModel extends SearchViewModel {
    public final TrackDao songRepository;
    public final ItemStore albumRepository;
    public final AlbumDao artistsRepository;
    public final MutableLiveData<SummaryData> homeContent;
    public final SummaryData placeholder;

    public final LiveData<SummaryData> getHomeContent() {
        // setValue must run on the main thread, so this getter must be called from there. Later
        // reads keep whatever value is already set, including one set by other code.
        if (homeContent.getValue() == null) {
            homeContent.setValue(new SummaryData(null, null, null, 7));
        }
        return homeContent;
    }

    public ItemViewModel(TrackDao songRepository, ItemStore albumRepository, AlbumDao artistsRepository) {
        super(songRepository, albumRepository, artistsRepository);
        Intrinsics.checkParameterIsNotNull(songRepository, "songRepository");
        Intrinsics.checkParameterIsNotNull(albumRepository, "albumRepository");
        Intrinsics.checkParameterIsNotNull(artistsRepository, "artistsRepository");
        this.songRepository = songRepository;
        this.albumRepository = albumRepository;
        this.artistsRepository = artistsRepository;
        this.homeContent = new MutableLiveData<>();
        // Holds the same empty value as the getter's seed, but as a separate object.
        this.placeholder = new SummaryData(null, null, null, 7);
    }
}
