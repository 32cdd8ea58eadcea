package app.ui.library;

import app.album.data.TrackDao;
import app.media.adapter.SongDetailAdapter;
import app.model2.LyricsInfo;
import app.util.ListUtils;

import java.util.List;

/**
 * Resolves the song ids in the lyrics info and adds those songs to the detail adapter.
 */
public final class SongsObserver<T> implements p.p.t_2 {
    public final SongDetailFragment fragment;
    public final SongDetailAdapter $adapter;

    public SongsObserver(SongDetailFragment songDetailFragment, SongDetailAdapter songDetailAdapter) {
        this.fragment = songDetailFragment;
        this.$adapter = songDetailAdapter;
    }

    @Override
    public void c(Object o1) {
        LyricsInfo lyricsInfo = (LyricsInfo) o1;
        SongDetailAdapter songDetailAdapter = this.$adapter;
        // Uses a TrackDao resolved from the fragment at call time.
        List resolveSongs = ListUtils.resolveSongs(lyricsInfo.songIds,
                (TrackDao) m.a.a.p_2.a(this.fragment).b.a(t.p.c.p_2.a(TrackDao.class), null, null));
        if (songDetailAdapter == null) {
            throw null;
        }
        t.p.c.i.c(resolveSongs, "songsList");
        // Adds to the list rather than replacing it, so repeated events can add the same songs
        // twice.
        ListUtils.addAll(songDetailAdapter.songs, resolveSongs);
        // The redraw is requested only after the songs are added.
        songDetailAdapter.a_4.b();
    }
}
