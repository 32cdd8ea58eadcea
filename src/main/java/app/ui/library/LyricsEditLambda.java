package app.ui.library;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.ViewIds;
import app.alert.dialog.AlertItem;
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

/**
 * Saves edited lyrics into the current song's audio file tags and shows them only when the write
 * succeeds.
 */
public final class LyricsEditLambda extends Lambda implements Function1 {
    public final LyricFragment fragment;

    public LyricsEditLambda(LyricFragment lyricFragment) {
        super(1);
        this.fragment = lyricFragment;
    }

    @Override
    public Object invoke(Object o) {
        AlertItem alertItem = (AlertItem) o;
        TrackDao songsRepository = (TrackDao) this.fragment.songsRepository$delegate.getValue();
        Object currentSong = this.fragment.getState().currentSong.getValue();
        // Editing needs a current song; with none, this throws before any file is touched.
        Objects.requireNonNull(currentSong);
        long id = ((Podcast) currentSong).id;
        String lyrics = alertItem.text;
        boolean saved = false;
        w.a.c.c key = w.a.c.c.LYRICS;
        // The value returned by getTitle is opened as a file path.
        String title = songsRepository.getTitle(id);
        try {
            // These never-taken branches exist only so that the checked exceptions named in the
            // catch are legal to catch.
            if (false) {
                throw (w.a.a.h.a) null;
            }
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (w.a.c.k) null;
            }
            if (false) {
                throw (w.a.a.h.i) null;
            }
            if (false) {
                throw (w.a.a.h.d) null;
            }
            if (false) {
                throw (w.a.a.h.c) null;
            }
            w.a.a.a audioFile = w.a.a.b.a(new File(title));
            audioFile.c.b(key, lyrics);
            audioFile.a();
            saved = true;
        } catch (w.a.a.h.a | IOException | w.a.c.k | w.a.a.h.i | w.a.a.h.d | IllegalArgumentException | w.a.a.h.c e) {
            z.a.a.d.a(e);
        }
        // Displayed lyrics change only after the file write returned, so the screen never shows
        // unsaved text.
        if (saved) {
            this.fragment.getState().lyrics.a(alertItem.text);
        } else {
            LyricFragment lyricFragment = this.fragment;
            ConstraintLayout layout = (ConstraintLayout) lyricFragment._$_findCachedViewById(ViewIds.main_container);
            String message = lyricFragment.getString(R.string.lyrics_edit_error);
            ViewUtils.showSnackbar$default(layout, "com.example.pdfreader.androidapp.ERROR", message, 0, 0, lyricFragment.getString(R.string.retry), new RetryClickListener(this), 8);
        }
        return Unit.INSTANCE;
    }
}
