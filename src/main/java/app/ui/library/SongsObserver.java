/*
 * Fills the song detail adapter with the songs whose ids an emitted LyricsInfo lists, resolved
 * through a TrackDao, then redraws all rows.
 */
package app.ui.library;

import app.album.data.TrackDao;
import app.media.adapter.SongDetailAdapter;
import app.model2.LyricsInfo;
import common.util.ListUtils;

import java.util.List;

public final class SongsObserver<T> implements androidx.lifecycle.Observer {
    public final SongDetailFragment fragment;
    public final SongDetailAdapter $adapter;

    public SongsObserver(SongDetailFragment songDetailFragment, SongDetailAdapter songDetailAdapter) {
        this.fragment = songDetailFragment;
        this.$adapter = songDetailAdapter;
    }

    @Override
    public void onChanged(Object o1) {
        LyricsInfo lyricsInfo = (LyricsInfo) o1;
        SongDetailAdapter songDetailAdapter = this.$adapter;
        // The TrackDao is fetched from the Koin root scope on each event; as a factory, it is a
        // new PlaylistStore each time.
        List resolveSongs = ListUtils.resolveSongs(lyricsInfo.songIds,
                (TrackDao) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.fragment).getRootScope().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TrackDao.class), null, null));
        // A null adapter ends here with a NullPointerException before the list is changed.
        if (songDetailAdapter == null) {
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resolveSongs, "songsList");
        // Replaces the list contents, so repeated events show each song once.
        songDetailAdapter.songs.clear();
        ListUtils.addAll(songDetailAdapter.songs, resolveSongs);
        songDetailAdapter.notifyDataSetChanged();
    }
}
