/*
 * Takes the text entered in the lyrics edit dialog and writes it into the LYRICS tag of the
 * current track's audio file with jaudiotagger. On success the new lyrics go into the fragment's
 * state; on failure a snackbar offers a retry that reopens the editor through RetryClickListener.
 * The current track comes from the state's currentData, and its file path from a TrackDao lookup
 * by id.
 */
package app.ui.library;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.ViewIds;
import app.alertdialog.item.AlertItem;
import app.album.data.TrackDao;
import app.db.ViewUtils;
import app.model2.Podcast;

import com.brarelio.pdfreader.androidapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class LyricsEditLambda extends Lambda implements Function1 {
    public final LyricFragment fragment;

    public LyricsEditLambda(LyricFragment lyricFragment) {
        super(1);
        this.fragment = lyricFragment;
    }

    @Override
    public Object invoke(Object o) {
        AlertItem alertItem = (AlertItem) o;
        // viewModel$delegate yields a TrackDao here; it serves only to find the track's file path.
        TrackDao songsRepository = (TrackDao) this.fragment.viewModel$delegate.getValue();
        Object currentSong = this.fragment.getState().currentData.getValue();
        // Throws when no track is current, since there is then no file to tag.
        Objects.requireNonNull(currentSong);
        long id = ((Podcast) currentSong).id;
        String lyrics = alertItem.input;
        // saved turns true only after read, set and commit all succeed, and it chooses the branch
        // below.
        boolean saved = false;
        org.jaudiotagger.tag.FieldKey key = org.jaudiotagger.tag.FieldKey.LYRICS;
        // title holds the track's file path.
        String title = songsRepository.findTrack(id).path;
        try {
            if (false) {
                throw (org.jaudiotagger.audio.exceptions.CannotReadException) null;
            }
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (org.jaudiotagger.tag.TagException) null;
            }
            if (false) {
                throw (org.jaudiotagger.audio.exceptions.CannotWriteException) null;
            }
            if (false) {
                throw (org.jaudiotagger.audio.exceptions.ReadOnlyFileException) null;
            }
            if (false) {
                throw (org.jaudiotagger.audio.exceptions.InvalidAudioFrameException) null;
            }
            org.jaudiotagger.audio.AudioFile audioFile = org.jaudiotagger.audio.AudioFileIO.read(new File(title));
            // getTagOrCreateAndSetDefault gives the file a tag if it has none, so untagged files
            // can still take lyrics; commit writes the change back to the file.
            audioFile.getTagOrCreateAndSetDefault().setField(key, lyrics);
            audioFile.commit();
            saved = true;
        } catch (org.jaudiotagger.audio.exceptions.CannotReadException | IOException | org.jaudiotagger.tag.TagException | org.jaudiotagger.audio.exceptions.CannotWriteException | org.jaudiotagger.audio.exceptions.ReadOnlyFileException | IllegalArgumentException | org.jaudiotagger.audio.exceptions.InvalidAudioFrameException e) {
            timber.log.Timber.e(e);
        }
        if (saved) {
            // The state's lyrics change only after a successful write, so the screen does not show
            // text that failed to save.
            this.fragment.getState().lyrics.setValue(alertItem.input);
        } else {
            LyricFragment lyricFragment = this.fragment;
            ConstraintLayout layout = (ConstraintLayout) lyricFragment.findView(ViewIds.main_container);
            String message = lyricFragment.getString(R.string.lyrics_edit_error);
            // The snackbar appears in main_container with an alert icon, and its retry action
            // reopens the lyrics editor.
            ViewUtils.showSnackbar(layout, "com.brarelio.pdfreader.androidapp.ERROR", message, 0, R.drawable.ic_alert, lyricFragment.getString(R.string.retry), new RetryClickListener(this));
        }
        return Unit.INSTANCE;
    }
}
