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

import p.p.s_2;

/**
 * Represents a connection to the browser which in its own turn provides access to the session.
 */
public final class MediaBrowserConnection implements MediaStateSource {
    public final s_2<Boolean> connected = new s_2<>();
    public final ConnectionCallback connectionCallback;
    public final MediaBrowserCompat browser;
    public MediaControllerCompat mediaController;

    /**
     * Starts connecting right away, so a caller may see connected emit before it subscribes.
     */
    public MediaBrowserConnection(final Context context, final ComponentName serviceComponent) {
        connectionCallback = new ConnectionCallback(context);
        MediaBrowserCompat browser = new MediaBrowserCompat(context, serviceComponent, connectionCallback, null);
        // The browser connects here, before the field below is assigned.
        browser.a.c();
        this.browser = browser;
    }

    @Override
    public MediaControllerCompat.f getTransportControls() {
        // Read into a local so a later reassignment of the field cannot change the value between
        // the check and the call.
        MediaControllerCompat controller = mediaController;
        if (controller != null) {
            return controller.g();
        }
        return null;
    }

    @Override
    public s_2<Boolean> getConnected() {
        return connected;
    }

    @Override
    public MediaControllerCompat getMediaController() {
        return mediaController;
    }

    public final s_2<MediaMetadataCompat> metadata = new s_2<>();

    @Override
    public s_2<MediaMetadataCompat> getMetadata() {
        return metadata;
    }

    public final s_2<PlaybackStateCompat> playbackState = new s_2<>();

    @Override
    public s_2<PlaybackStateCompat> getPlaybackState() {
        return playbackState;
    }

    public final s_2<LyricsInfo> queue = new s_2<>();

    @Override
    public s_2<LyricsInfo> getQueue() {
        return queue;
    }

    public final class ConnectionCallback extends MediaBrowserCompat.b {
        public final Context context;

        @Override
        public void a() {
            // Runs on connection success: builds the controller from the browser's session token,
            // wires queue updates, and only then publishes the controller and signals connected.
            MediaControllerCompat controller = new MediaControllerCompat(context, browser.a.a());
            MediaControllerCompat.a queueCallback = new QueueCallback();
            // Queue updates are delivered on a handler bound to the current thread's looper
            Handler handler = new Handler();
            (queueCallback.b = queueCallback.new a_2(handler.getLooper())).a = true;
            // Registers the queue callback with the session; the callback is also kept in the list
            // below.
            controller.a_4.a(queueCallback, handler);
            controller.c_3.add(queueCallback);
            // Assigned before connected emits true so observers reacting to that signal already
            // see a controller.
            mediaController = controller;
            connected.a(true);
        }

        @Override
        public void b() {
            connected.a(false);
        }

        @Override
        public void c() {
            connected.a(false);
        }

        public ConnectionCallback(final Context context) {
            super();
            this.context = context;
        }
    }

    public final class QueueCallback extends MediaControllerCompat.a {
        /**
         * Ignores the passed items and rebuilds the whole queue snapshot from the controller each
         * time.
         */
        @Override
        public void a(List<MediaSessionCompat.QueueItem> notused) {
            MediaControllerCompat controller = mediaController;
            // Updates arriving before the controller exists are dropped.
            if (controller != null) {
                s_2<LyricsInfo> lyricsInfo = queue;
                CharSequence queueTitle = controller.d();
                String title = queueTitle != null ? queueTitle.toString() : null;
                // A missing queue title becomes the empty string, so the published title is never
                // null.
                if (title == null) {
                    title = "";
                }
                long[] albumTracks = j.h.c.b.s_2.f(controller.c());
                MediaMetadataCompat mediaMetadataCompat = controller.a();
                String mediaId;
                long trackId;
                // A missing metadata object or media id gives track id 0; a non-numeric id makes
                // parseLong throw NumberFormatException.
                if (mediaMetadataCompat != null
                        && (mediaId = mediaMetadataCompat.a("android.media.metadata.MEDIA_ID")) != null) {
                    trackId = Long.parseLong(mediaId);
                } else {
                    trackId = 0L;
                }
                lyricsInfo.a(new LyricsInfo(title, albumTracks, trackId));
            }
        }
    }
}
