/*
 * A static-only utility, with a private constructor, that resolves a Podcast's id to a track
 * through TrackDao and then reads that file's tags with jaudiotagger. Every failure, from a
 * missing track to an unreadable file, becomes null, and exceptions are logged through Timber, so
 * callers only have to handle null.
 */
package app.media.lyrics;

import java.io.File;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import app.album.data.TrackDao;
import app.model2.Podcast;
import app.model2.Song;
import timber.log.Timber;

/**
 * Finds the lyrics of a song: the lyrics field of the audio file's tags (the field the lyrics
 * editor writes).
 */
public final class LyricsProvider {

    private LyricsProvider() {
    }

    /**
     * The lyrics of the song, or null when the file has none, cannot be read, or fromTags is false.
     * Reads the file, so call it off the main thread.
     */
    public static String find(TrackDao tracks, Podcast audio, boolean fromTags) {
        if (!fromTags || audio == null) {
            return null;
        }
        // audio.id is looked up as a track id; the Podcast supplies nothing else.
        Song song = tracks.findTrack(audio.id);
        if (song == null || song.path == null || song.path.isEmpty()) {
            return null;
        }
        try {
            AudioFile audioFile = AudioFileIO.read(new File(song.path));
            Tag tag = audioFile.getTag();
            if (tag == null) {
                return null;
            }
            String lyrics = tag.getFirst(FieldKey.LYRICS);
            // Whitespace-only lyrics count as none; any other text is returned untrimmed.
            return lyrics == null || lyrics.trim().isEmpty() ? null : lyrics;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }
}
