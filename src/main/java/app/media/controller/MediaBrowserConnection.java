/*
 * Connects to a media browser service as soon as it is built. Once connected, it creates a media
 * controller for the session and republishes the session's state as LiveData: the connected flag,
 * the current metadata, the playback state and the queue info. ConnectionCallback creates the
 * controller and stores it in the shared mediaController field. QueueCallback, registered on that
 * controller, posts each session change into the matching LiveData. Until onConnected runs,
 * mediaController is null, getTransportControls returns null and the data holders have no value.
 */
package app.media.controller;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.model2.LyricsInfo;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

import common.util.ListUtils;

/**
 * Represents a connection to the browser which in its own turn provides access to the session.
 */
public final class MediaBrowserConnection implements MediaStateSource {
    /**
     * Set to true on connect and to false on suspension or failure. Values are posted, so
     * observers receive them on the main thread.
     */
    public final MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public final ConnectionCallback connectionCallback;
    public final MediaBrowserCompat browser;
    /**
     * Null until onConnected. It is written there and read by the getters and by QueueCallback.
     */
    public MediaControllerCompat mediaController;

    public MediaBrowserConnection(final Context context, final ComponentName serviceComponent) {
        connectionCallback = new ConnectionCallback(context);
        MediaBrowserCompat browser = new MediaBrowserCompat(context, serviceComponent, connectionCallback, null);
        // connect() only starts an asynchronous connection. onConnected later reads the browser
        // field, which is assigned on the next line.
        browser.connect();
        this.browser = browser;
    }

    @Override
    public MediaControllerCompat.TransportControls getTransportControls() {
        // Reads the field once, so the null check and the call use the same controller.
        MediaControllerCompat controller = mediaController;
        if (controller != null) {
            return controller.getTransportControls();
        }
        return null;
    }

    @Override
    public MutableLiveData<Boolean> getConnected() {
        return connected;
    }

    @Override
    public MediaControllerCompat getMediaController() {
        return mediaController;
    }

    public final MutableLiveData<MediaMetadataCompat> metadata = new MutableLiveData<>();

    @Override
    public MutableLiveData<MediaMetadataCompat> getMetadata() {
        return metadata;
    }

    public final MutableLiveData<PlaybackStateCompat> playbackState = new MutableLiveData<>();

    @Override
    public MutableLiveData<PlaybackStateCompat> getPlaybackState() {
        return playbackState;
    }

    public final MutableLiveData<LyricsInfo> queue = new MutableLiveData<>();

    @Override
    public MutableLiveData<LyricsInfo> getQueue() {
        return queue;
    }

    public final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        public final Context context;

        @Override
        public void onConnected() {
            // The session token is only available once the browser is connected, which is why the
            // controller is created here and not in the constructor.
            MediaControllerCompat controller = new MediaControllerCompat(context, browser.getSessionToken());
            MediaControllerCompat.Callback queueCallback = new QueueCallback();
            // Queue updates are delivered on a handler bound to the current thread's looper
            Handler handler = new Handler();
            // Registers the queue callback with the session.
            controller.registerCallback(queueCallback, handler);
            mediaController = controller;
            // The controller is stored before the flag is posted, so an observer reacting to true
            // finds it set.
            connected.postValue(true);
        }

        @Override
        public void onConnectionSuspended() {
            connected.postValue(false);
        }

        @Override
        public void onConnectionFailed() {
            connected.postValue(false);
        }

        public ConnectionCallback(final Context context) {
            super();
            this.context = context;
        }
    }

    public final class QueueCallback extends MediaControllerCompat.Callback {
        /** The song and the play state the session publishes feed the screens (mini player, now playing). */
        @Override
        public void onMetadataChanged(MediaMetadataCompat data) {
            metadata.postValue(data);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            playbackState.postValue(state);
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> notused) {
            // The list passed in is ignored. The title, the ids and the current track are read
            // back from the controller instead.
            MediaControllerCompat controller = mediaController;
            if (controller != null) {
                MutableLiveData<LyricsInfo> lyricsInfo = queue;
                CharSequence queueTitle = controller.getQueueTitle();
                String title = queueTitle != null ? queueTitle.toString() : null;
                if (title == null) {
                    title = "";
                }
                long[] albumTracks = ListUtils.queueIds(controller.getQueue());
                MediaMetadataCompat mediaMetadataCompat = controller.getMetadata();
                String mediaId;
                long trackId;
                // The current track id is the metadata's MEDIA_ID parsed as a decimal long, so
                // "42" gives 42. With no metadata or no id it falls back to 0.
                if (mediaMetadataCompat != null
                        && (mediaId = mediaMetadataCompat.getString("android.media.metadata.MEDIA_ID")) != null) {
                    trackId = Long.parseLong(mediaId);
                } else {
                    trackId = 0L;
                }
                // Posted from whatever thread the callback runs on. LiveData delivers it on the
                // main thread and keeps only the latest of several quick posts.
                lyricsInfo.postValue(new LyricsInfo(title, albumTracks, trackId));
            }
        }
    }
}
