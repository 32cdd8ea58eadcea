/*
 * Turns the media source's live playback data into now-playing state for the UI. The constructor
 * subscribes forever-observers to the source's playback state, metadata, queue and connection
 * LiveData; the first three turn updates into app models posted to this view model's LiveData,
 * some of it inherited. Public read-only fields alias the mutable ones. updateBindState runs
 * SongDetailBindTimeLoop in the global scope when bound, and onCleared detaches the playback,
 * metadata and queue observers and cancels that job.
 */
package app.ui.viewmodels;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.album.data.FolderDao;
import app.media.controller.MediaStateSource;
import app.model2.LyricsInfo;
import app.model2.PlayerState;
import app.model2.Podcast;
import app.scope.ScopeViewModel;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class SongDetailViewModel extends NowPlayingViewModel {
    public final FolderDao favoritesRepository;
    public final Context appContext;
    /**
     * Starts as "state_canceled" and then holds whatever string updateBindState last received;
     * only "state_bound" starts the loop.
     */
    public String bindState;
    /**
     * Aliases the inherited songInfo LiveData, so the metadata observer's posts also reach
     * anything observing songInfo; currentSong is a read-only view of the same object.
     */
    public final MutableLiveData<Podcast> currentSongState;
    public final LiveData<Podcast> currentSong;
    /**
     * Likewise aliases the inherited playerState, which the playback state observer feeds.
     */
    public final MutableLiveData<PlayerState> playbackProgressState;
    public final LiveData<PlayerState> playbackProgress;
    public final MutableLiveData<LyricsInfo> queueState;
    public final LiveData<LyricsInfo> queue;
    public final MutableLiveData<Integer> positionState;
    public final LiveData<Integer> position;
    /**
     * Seeded with an empty array in the constructor, so its value is never unset and setArtwork
     * can compare contents from the first call.
     */
    public final MutableLiveData<byte[]> artworkState;
    public final LiveData<byte[]> artwork;
    public final MutableLiveData<Boolean> isConnected;
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<String> errorMessage;
    /** Whether the current song is a favorite; SongDetailFavCheck fills it. */
    public final MutableLiveData<Boolean> isFavorite = new MutableLiveData<>();
    /** Whether the device shows a navigation bar; SongDetailNavBarCheck fills it. */
    public final MutableLiveData<Boolean> navBarShown = new MutableLiveData<>();
    /**
     * The three observers are kept in fields so onCleared can remove the very instances registered
     * in the constructor.
     */
    public final Observer<PlaybackStateCompat> playbackStateObserver;
    public final Observer<MediaMetadataCompat> metadataObserver;
    public final Observer<LyricsInfo> queueObserver;
    public final MediaStateSource mediaPlaybackConnection;
    /**
     * Null until the first "state_bound" call, and null again after onCleared.
     */
    private Job bindLoopJob;

    public final void updateBindState(String bindState) {
        Intrinsics.checkParameterIsNotNull(bindState, "bindState");
        // Any other value only records the state: a loop that is already running keeps going until
        // the next "state_bound" call replaces it or onCleared cancels it.
        this.bindState = bindState;
        // Every call with "state_bound" cancels the previous loop before launching another, so only one runs.
        if (Intrinsics.areEqual((Object) this.bindState, (Object) "state_bound")) {
            kotlin.jvm.functions.Function2 block$iv = new SongDetailBindTimeLoop(this, null);
            if (this.bindLoopJob != null) {
                this.bindLoopJob.cancel(null);
            }
            // Launched in the global scope; the job is kept so onCleared can cancel it
            this.bindLoopJob = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block$iv);
        }
    }

    /** Looks up whether the song is a favorite into isFavorite. */
    public final void checkFavorite(long songId) {
        launch$default(this, null, null, new SongDetailFavCheck(this, songId), 3, null);
    }

    /** Looks up whether the device shows a navigation bar into navBarShown. */
    public final void checkNavBar() {
        launch$default(this, null, null, new SongDetailNavBarCheck(this), 3, null);
    }

    public final void setPosition(int position) {
        // postValue may be called from any thread. Several posts made before the main thread runs
        // can collapse, so only the last position is delivered.
        this.positionState.postValue(Integer.valueOf(position));
    }

    /**
     * Posts only when the contents differ. Arrays.equals compares element by element, so a current
     * {1, 2} and a new {1, 2} return early while {1, 3} is posted. An empty array sent right after
     * construction matches the seed and is skipped.
     */
    public final void setArtwork(byte[] raw) {
        Intrinsics.checkParameterIsNotNull(raw, "raw");
        if (this.artworkState.getValue() != null) {
            byte[] value = this.artworkState.getValue();
            if (value == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (Arrays.equals(value, raw)) {
                return;
            }
        }
        this.artworkState.postValue(raw);
    }

    public SongDetailViewModel(FolderDao favoritesRepository, MediaStateSource mediaPlaybackConnection, Context context) {
        super(mediaPlaybackConnection);
        Intrinsics.checkParameterIsNotNull(favoritesRepository, "favoritesRepository");
        Intrinsics.checkParameterIsNotNull(mediaPlaybackConnection, "mediaPlaybackConnection");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.favoritesRepository = favoritesRepository;
        this.appContext = context;
        this.bindState = "state_canceled";
        this.currentSongState = this.songInfo;
        this.currentSong = this.currentSongState;
        this.playbackProgressState = this.playerState;
        this.playbackProgress = this.playbackProgressState;
        this.queueState = new MutableLiveData<>();
        this.queue = this.queueState;
        this.positionState = new MutableLiveData<>();
        this.position = this.positionState;
        MutableLiveData $this$apply = new MutableLiveData<>();
        $this$apply.setValue(new byte[0]);
        this.artworkState = $this$apply;
        this.artwork = this.artworkState;
        this.isConnected = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.playbackStateObserver = new Observer<PlaybackStateCompat>() {
            @Override
            public void onChanged(PlaybackStateCompat playbackState) {
                if (playbackState != null) {
                    Bundle extras = playbackState.getExtras();
                    // The position is narrowed from long to int.
                    int playbackPosition = (int) playbackState.getPosition();
                    int state = playbackState.getState();
                    // When the extras are missing, the fixed values 1 and 2 are used; when the
                    // extras exist but lack a key, Bundle.getInt returns its default of 0.
                    int repeatMode = extras != null ? extras.getInt("repeat_mode") : 1;
                    int shuffleMode = extras != null ? extras.getInt("shuffle_mode") : 2;
                    // PlayerState takes position, shuffle, repeat and state in that order, with
                    // shuffle before repeat, which is the reverse of the order they are read
                    // above.
                    SongDetailViewModel.this.playbackProgressState.postValue(new PlayerState(playbackPosition, shuffleMode, repeatMode, state));
                }
            }
        };
        this.metadataObserver = new Observer<MediaMetadataCompat>() {
            @Override
            public void onChanged(MediaMetadataCompat metadata) {
                if (metadata != null) {
                    // The media id must be empty or a decimal long: "42" gives 42 and "" gives -1,
                    // while anything else makes Long.parseLong throw inside the observer.
                    String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
                    long id;
                    if (Intrinsics.areEqual((Object) mediaId, (Object) "")) {
                        id = -1L;
                    } else {
                        id = Long.parseLong(mediaId);
                    }
                    String title = metadata.getString("android.media.metadata.TITLE");
                    String album = metadata.getString("android.media.metadata.ALBUM");
                    String artist = metadata.getString("android.media.metadata.ARTIST");
                    // The duration is narrowed to int.
                    int duration = (int) metadata.getLong("android.media.metadata.DURATION");
                    String albumArt = metadata.getString("android.media.metadata.ALBUM_ART_URI");
                    // A missing album art value gives 0; a present one must parse as a decimal
                    // long.
                    long albumArtId = albumArt != null ? Long.parseLong(albumArt) : 0L;
                    String description = metadata.getString("android.media.metadata.DISPLAY_DESCRIPTION");
                    // A missing title, album, artist or description becomes an empty string, so
                    // Podcast never gets null text.
                    Podcast podcast = new Podcast(id, title != null ? title : "", album != null ? album : "", artist != null ? artist : "", albumArtId, duration, description != null ? description : "");
                    // An id of -1 marks metadata without a media id
                    if (podcast.id != -1L) {
                        SongDetailViewModel.this.currentSongState.postValue(podcast);
                    }
                }
            }
        };
        this.queueObserver = new Observer<LyricsInfo>() {
            @Override
            public void onChanged(LyricsInfo resLib) {
                // Null queue values are dropped, not posted.
                if (resLib != null) {
                    SongDetailViewModel.this.queueState.postValue(resLib);
                }
            }
        };
        // observeForever subscriptions ignore lifecycles and stay active until removeObserver is
        // called with the same instance, which onCleared does for the three stored observers.
        mediaPlaybackConnection.getPlaybackState().observeForever(this.playbackStateObserver);
        mediaPlaybackConnection.getMetadata().observeForever(this.metadataObserver);
        mediaPlaybackConnection.getQueue().observeForever(this.queueObserver);
        mediaPlaybackConnection.getConnected().observeForever(new ConnectionObserver(mediaPlaybackConnection));
        // Assigned after the subscriptions; onCleared uses this field to detach them.
        this.mediaPlaybackConnection = mediaPlaybackConnection;
    }

    public static void updateBindState$default(SongDetailViewModel viewModel, String bindState, int mask) {
        // When bit 0 of mask is set, the given state is replaced with "state_canceled": mask 1
        // yields "state_canceled", and mask 0 passes bindState through.
        viewModel.updateBindState((mask & 1) != 0 ? "state_canceled" : bindState);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.mediaPlaybackConnection.getPlaybackState().removeObserver(this.playbackStateObserver);
        this.mediaPlaybackConnection.getMetadata().removeObserver(this.metadataObserver);
        this.mediaPlaybackConnection.getQueue().removeObserver(this.queueObserver);
        // Cancelling the job stops the global-scope loop, which clearing the view model's own
        // scope does not end; resetting the field to null lets a later "state_bound" call start
        // fresh.
        if (this.bindLoopJob != null) {
            this.bindLoopJob.cancel(null);
            this.bindLoopJob = null;
        }
    }
}
