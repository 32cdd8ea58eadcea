package app.album.data

import android.content.Context
import app.model2.Folder
import app.model2.Song
import java.util.Comparator

class AlbumRepositoryImpl(
    private val context: Context,
    private val songsRepository: TrackDao,
) : AlbumRepository {

    override fun getAlbum(folderId: Long): Folder {
        // Tracks are grouped by path and the group is kept only when its first track has this
        // folderId; when several paths match, the first wins, and when none match an empty
        // Folder() is returned rather than null.
        return songsRepository.getAllTracks()
            .groupBy { it.path }
            .filter { it.value.first().folderId == folderId }
            .map { (path, songs) ->
                Folder.fromSong(
                    song = songs.first(),
                    ids = songs.getSongIds(),
                    context = context
                )
            }.firstOrNull() ?: Folder()
    }

    override fun getAlbums(): List<Folder> {
        // Builds one Folder per distinct track path from that group's first track, then sorts by
        // name.
        return songsRepository.getAllTracks()
            .groupBy { it.path }
            .map { (path, songs) ->
                Folder.fromSong(
                    song = songs.first(),
                    ids = songs.getSongIds(),
                    context = context
                )
            }.sortedWith(AlbumComparator())
    }

    override fun getSongs(ids: LongArray): List<Song> {
        return songsRepository.getTracksByIds(ids)
    }

    // Orders albums by name.
    private class AlbumComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Throws ClassCastException for non-Folder input; null names sort first.
            return compareValues((o1 as Folder).name, (o2 as Folder).name)
        }
    }
}
