/*
 * Takes a LyricsInfo emission and rebuilds the queue adapter's song list from the ids it carries,
 * then wires the adapter to the song detail view model. A TrackDao resolved from Koin's root scope
 * turns the ids into songs, the adapter's list is replaced and fully redrawn, and observers are
 * registered on the adapter's lifecycle owner for the current song, the current data and a snap to
 * the adapter's current position.
 */
package app.ui.library;

import java.util.Collection;
import java.util.List;

import app.album.data.TrackDao;
import app.model2.LyricsInfo;
import app.model2.Song;
import app.ui.adapter.FlowEventObserver;
import app.media.adapter.QueueAdapter;
import app.media.adapter.SnapToPositionConsumer;
import app.media.adapter.SongIndexObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.library.ItemAnimatorPredicate;
import common.util.ListUtils;

public final class QueueUpdateLambda extends Lambda implements Function1 {
    public final SongDetailFragment activity;
    public final QueueAdapter adapter;

    public QueueUpdateLambda(SongDetailFragment songDetailFragment, QueueAdapter queueAdapter) {
        super(1);
        this.activity = songDetailFragment;
        this.adapter = queueAdapter;
    }

    @Override
    public Object invoke(Object o) {
        LyricsInfo lyricsInfo = (LyricsInfo) o;
        QueueAdapter queueAdapter = this.adapter;
        List<Song> songs = ListUtils.toSongs(lyricsInfo.songIds, (TrackDao) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.activity).getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TrackDao.class), null, null));
        ListUtils.replaceItems(queueAdapter.songs, kotlin.collections.CollectionsKt.toMutableList((Collection) songs));
        // notifyDataSetChanged follows because the whole list was replaced without per-item change
        // events.
        queueAdapter.notifyDataSetChanged();
        queueAdapter.songDetailViewModel.currentSong.observe(queueAdapter.lifecycleOwner, new FlowEventObserver(queueAdapter));
        queueAdapter.songDetailViewModel.currentData.observe(queueAdapter.lifecycleOwner, new SongIndexObserver(queueAdapter));
        // The position is read now, so the snap targets the position held when this lambda ran.
        int position = queueAdapter.currentPosition;
        // Current-song values pass two filters, non-null and then ANIMATING, before
        // SnapToPositionConsumer snaps to the saved position.
        ListUtils.filter(ListUtils.filter(queueAdapter.currentSongLiveData, ItemAnimatorPredicate.NON_NULL), ItemAnimatorPredicate.ANIMATING).observe(queueAdapter.lifecycleOwner, new SnapToPositionConsumer(queueAdapter, position));
        return Unit.INSTANCE;
    }
}
