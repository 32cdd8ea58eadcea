/*
 * Starts playback by sending a media id and a Bundle of queue extras through the session's
 * transport controls. Those controls are null until the browser connects, and every call is
 * quietly dropped until then. The list last shown is kept in two fields. mediaItemClicked uses it
 * as the queue when the caller gives none, and updateQueue also pushes it to the service as a
 * custom action. The rest are UI flags held as LiveData, plus a favourite lookup run on the IO
 * dispatcher.
 */
package app.ui.viewmodels;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.album.data.FolderDao;
import app.media.controller.MediaStateSource;
import app.model2.Song;
import app.scope.ScopeViewModel;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

/**
 * The main screen's player: starts songs and queues through the media session, keeps the list last
 * shown (to play from it) and whether the mini player is shown.
 */
public class MainViewModel extends ScopeViewModel {
    public final FolderDao favoritesRepository;
    public final MediaStateSource mediaPlaybackConnection;
    public final FavoriteViewModel favoriteViewModel;
    /**
     * Starts false; showMiniPlayer and hideMiniPlayer post to it, so they may be called from any
     * thread.
     */
    public final MutableLiveData<Boolean> miniPlayerVisible = new MutableLiveData<>(false);
    /** The song ids and the title of the list last shown. */
    public long[] currentList = new long[0];
    /**
     * Empty at first, so a click before any setQueue sends an empty id array and an empty name.
     */
    public String currentListTitle = "";
    /** The main screen's layout (activity_main), set by MainActivity; the library screens use its mini player and buttons. */
    public app.databinding.PlayerBinding binding;

    public MainViewModel(FolderDao favoritesRepository, MediaStateSource mediaPlaybackConnection, FavoriteViewModel favoriteViewModel) {
        super(Dispatchers.getMain());
        this.favoritesRepository = favoritesRepository;
        this.mediaPlaybackConnection = mediaPlaybackConnection;
        this.favoriteViewModel = favoriteViewModel;
    }

    /** Null until the browser is connected. */
    public MediaControllerCompat.TransportControls getTransportControls() {
        return mediaPlaybackConnection.getTransportControls();
    }

    /** Plays the song; the extras may carry the queue ("queue_info_key"), its name and a start position. */
    public void playFromMediaId(String mediaId, Bundle extras) {
        MediaControllerCompat.TransportControls controls = getTransportControls();
        if (controls != null) {
            controls.playFromMediaId(mediaId, extras);
        }
    }

    /** Plays the item with the list last shown as the queue. */
    public void mediaItemClicked(MediaBrowserCompat.MediaItem mediaItem, Bundle extras) {
        Bundle queueExtras = extras != null ? extras : new Bundle();
        // A queue the caller already put in extras is kept as it is, name included. Otherwise the
        // caller's own Bundle gets the remembered ids and title added. For example, with
        // currentList {3, 7, 9} and null extras, a new Bundle carries those three ids.
        if (!queueExtras.containsKey("queue_info_key")) {
            queueExtras.putLongArray("queue_info_key", currentList);
            queueExtras.putString("song_list_name", currentListTitle);
        }
        playFromMediaId(mediaItem.getMediaId(), queueExtras);
    }

    public void playSong(Song song, List<Song> songs, String title) {
        long[] ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) {
            // The queue keeps the order of the list given; seek_to_pos 0 below starts the song
            // from its beginning.
            ids[i] = songs.get(i).id;
        }
        Bundle extras = new Bundle();
        extras.putLongArray("queue_info_key", ids);
        extras.putString("song_list_name", title);
        extras.putInt("seek_to_pos", 0);
        playFromMediaId(song.mediaId(), extras);
    }

    /** Remembers the list shown, for a later click to play from. */
    public void setQueue(long[] ids, String title) {
        // Keeps the caller's array itself, not a copy, so later changes to that array show here.
        currentList = ids;
        currentListTitle = title;
    }

    /** Gives the player service a new queue for the list it plays. */
    public void updateQueue(long[] ids, String title) {
        // The list is remembered even when the controls are null, so a later click still plays
        // from it.
        setQueue(ids, title);
        MediaControllerCompat.TransportControls controls = getTransportControls();
        if (controls != null) {
            Bundle extras = new Bundle();
            extras.putLongArray("queue_info_key", ids);
            extras.putString("song_list_name", title);
            controls.sendCustomAction("action_update_queue", extras);
        }
    }

    /** Whether the favorite with this id (or holding the song with this id) exists, loaded off the main thread. */
    public LiveData<Boolean> isFavorite(long id) {
        // Each call makes a new LiveData that gets one value when the IO load finishes; observers
        // see nothing until then.
        MutableLiveData<Boolean> favorite = new MutableLiveData<>();
        launch(this, Dispatchers.getIO(), null, (scope, continuation) -> {
            favorite.postValue(favoritesRepository.isFavorite(id));
            return Unit.INSTANCE;
        }, 2, null);
        return favorite;
    }

    /** Whether the library shows its tabs in sort mode. */
    public final MutableLiveData<Boolean> sortMode = new MutableLiveData<>(false);
    /** True while a list scrolls down, false when it scrolls back up; the host may hide its bars meanwhile. */
    public final MutableLiveData<Boolean> listScrolledDown = new MutableLiveData<>(false);

    public void enableSortMode() {
        sortMode.setValue(true);
    }

    public void disableSortMode() {
        sortMode.setValue(false);
    }

    public void onListScrolledDown() {
        // Sets only on a change, so observers are not notified again for each scroll event; the
        // starting value counts as not true.
        if (!Boolean.TRUE.equals(listScrolledDown.getValue())) {
            listScrolledDown.setValue(true);
        }
    }

    public void onListScrolledUp() {
        // Same rule as above: the value is written only when it is not already false.
        if (!Boolean.FALSE.equals(listScrolledDown.getValue())) {
            listScrolledDown.setValue(false);
        }
    }

    /** The album's songs become the list to play from, and the player's queue. */
    public void updateAlbum(long[] ids, String title) {
        // Same as updateQueue: the album becomes both the remembered list and the service's queue.
        updateQueue(ids, title);
    }

    public void showMiniPlayer() {
        miniPlayerVisible.postValue(true);
    }

    public void hideMiniPlayer() {
        miniPlayerVisible.postValue(false);
    }
}
