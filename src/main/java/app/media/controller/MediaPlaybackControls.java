/*
 * Keeps the repeat and shuffle modes in ContextHelper instead of in fields, so they persist and
 * match what other readers of the same preferences see. It also fans change notices out to four
 * subscriber lists. Each setter saves its value first and then notifies, and the notify... methods
 * announce changes made elsewhere. Every callback gets this instance, so it can read the new
 * values.
 */
package app.media.controller;

import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;

import app.media.ContextHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Repeat and shuffle modes, saved in the settings, and the subscribers told when the metadata, the
 * playback, the queue or these modes change.
 */
public class MediaPlaybackControls implements PlaybackControls {
    public final ContextHelper settings;
    public final List<Function1<? super PlaybackControls, Unit>> metadataSubscribers = new ArrayList<>();
    public final List<Function1<? super PlaybackControls, Unit>> playbackSubscribers = new ArrayList<>();
    public final List<Function1<? super PlaybackControls, Unit>> queueSubscribers = new ArrayList<>();
    public final List<Function1<? super PlaybackControls, Unit>> stateSubscribers = new ArrayList<>();

    public MediaPlaybackControls(Context context) {
        // This helper uses the context's default preferences, the same file the ContextHelper in
        // MediaRepository reads.
        this.settings = new ContextHelper(context);
    }

    /** Drops every subscriber. */
    @Override
    public void release() {
        metadataSubscribers.clear();
        playbackSubscribers.clear();
        queueSubscribers.clear();
        stateSubscribers.clear();
    }

    @Override
    public boolean isRepeating() {
        // Any mode other than NONE counts, so both repeat-one and repeat-all report true.
        return settings.getRepeatMode() != PlaybackStateCompat.REPEAT_MODE_NONE;
    }

    public int getRepeatMode() {
        return settings.getRepeatMode();
    }

    @Override
    public void setRepeatMode(int mode) {
        settings.setRepeatMode(mode);
        notify(stateSubscribers);
    }

    @Override
    public boolean isShuffling() {
        return settings.isShuffleEnabled();
    }

    @Override
    public void setShuffling(boolean shuffle) {
        settings.setShuffleEnabled(shuffle);
        // Queue subscribers hear first because shuffling changes the queue order; state
        // subscribers follow.
        notify(queueSubscribers);
        notify(stateSubscribers);
    }

    @Override
    public void subscribeToMetadata(Function1<? super PlaybackControls, Unit> callback) {
        // No duplicate check is made, so a callback subscribed twice runs twice per change, until
        // release clears the lists.
        metadataSubscribers.add(callback);
    }

    @Override
    public void subscribeToPlayback(Function1<? super PlaybackControls, Unit> callback) {
        playbackSubscribers.add(callback);
    }

    @Override
    public void subscribeToQueue(Function1<? super PlaybackControls, Unit> callback) {
        queueSubscribers.add(callback);
    }

    @Override
    public void subscribeToState(Function1<? super PlaybackControls, Unit> callback) {
        stateSubscribers.add(callback);
    }

    public void notifyMetadataChanged() {
        notify(metadataSubscribers);
    }

    public void notifyPlaybackChanged() {
        notify(playbackSubscribers);
    }

    public void notifyQueueChanged() {
        notify(queueSubscribers);
    }

    private void notify(List<Function1<? super PlaybackControls, Unit>> subscribers) {
        // Iterates over a copy, so a subscriber that subscribes or calls release during a notice
        // causes no ConcurrentModificationException. Subscribers run in the order they subscribed.
        for (Function1<? super PlaybackControls, Unit> subscriber : new ArrayList<>(subscribers)) {
            subscriber.invoke(this);
        }
    }
}
