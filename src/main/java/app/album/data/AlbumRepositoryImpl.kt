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
        // Tracks are grouped by folder and the group is kept only when its first track has this
        // id (the id Folder.fromSong gives the folder); when none match an empty Folder() is
        // returned rather than null.
        return songsRepository.getAllTracks()
            .groupBy { it.folderId }
            .filter { it.value.first().id == folderId }
            .map { (path, songs) ->
                Folder.fromSong(
                    songs.first(),
                    songs.getSongIds(),
                    context
                )
            }.firstOrNull() ?: Folder()
    }

    override fun getAlbums(): List<Folder> {
        // Builds one Folder per folder holding tracks from that group's first track, then sorts by
        // name.
        return songsRepository.getAllTracks()
            .groupBy { it.folderId }
            .map { (path, songs) ->
                Folder.fromSong(
                    songs.first(),
                    songs.getSongIds(),
                    context
                )
            }.sortedWith(AlbumComparator())
    }

    override fun getSongs(ids: LongArray): List<Song> {
        return songsRepository.getTracksByIds(ids)
    }

    private fun List<Song>.getSongIds(): LongArray = map { it.id }.toLongArray()

    // Orders albums by name.
    private class AlbumComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Throws ClassCastException for non-Folder input; null names sort first.
            return compareValues((o1 as Folder).name, (o2 as Folder).name)
        }
    }
}
