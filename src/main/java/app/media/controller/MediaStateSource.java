/*
 * Declares the state a media connection exposes to observers. MediaBrowserConnection implements it
 * by returning its own LiveData fields and its controller.
 */
package app.media.controller;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.model2.LyricsInfo;

import androidx.lifecycle.MutableLiveData;

/**
 * Represents data provider for various types of MediaController's state: metadata, playback state, etc.
 */
public interface MediaStateSource {

    MutableLiveData<Boolean> getConnected();

    MediaControllerCompat getMediaController();

    MutableLiveData<MediaMetadataCompat> getMetadata();

    MutableLiveData<PlaybackStateCompat> getPlaybackState();

    MutableLiveData<LyricsInfo> getQueue();

    /**
     * MediaBrowserConnection returns null here until its controller exists, so callers must check.
     */
    MediaControllerCompat.TransportControls getTransportControls();
}
