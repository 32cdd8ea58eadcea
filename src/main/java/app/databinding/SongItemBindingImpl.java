/*
 * Fills a song row from a Song: the file name of its path as title, the artist as subtitle, its
 * formatted duration, and album art loaded by albumId. Only setSong (bit 1) and invalidateAll (bit
 * 2) mark the row dirty, and nothing is observed. So executeBindings rewrites all four views
 * whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model2.Song;

import com.brarelio.pdfreader.androidapp.R;

import common.util.ListUtils;

public class SongItemBindingImpl extends SongItemBinding2 {

    public static final SparseIntArray idMap = new SparseIntArray();

    static {
        // Only the text container is found by id, in slot 6; slots 0 to 5 are tagged views, which
        // is why it alone is not tag-cleared in the constructor.
        idMap.put(R.id.listViewTextContainer, 6);
    }

    public long dirtyFlags;

    public SongItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idMap));
    }

    private SongItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means the row observes no LiveData, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[3], (RelativeLayout) bindings[0], (ImageView) bindings[1], (LinearLayout) bindings[6], (CheckBox) bindings[5], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.itemContainer.setTag(null);
        this.artwork.setTag(null);
        this.selectionCheckBox.setTag(null);
        this.durationText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so a full refresh rewrites every view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setSong(Song Song) {
        this.song = Song;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 15 is the id that setVariable routes to setSong.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Song variable = this.song;

        String SongArtistString = null;
        long longAlbumId = 0;
        String songFileName = null;
        String songDuration = null;
        if ((dirtyFlags & 3L) != 0) {
            if (variable != null) {
                songDuration = ListUtils.formatDuration(variable.duration);
                longAlbumId = variable.albumId;
                SongArtistString = variable.artist;
                // The path must not be null, since File rejects a null pathname;
                // "/music/a/track.mp3" yields the title "track.mp3".
                songFileName = new java.io.File(variable.path).getName();
            }
        }
        // With no song, all texts are set to null and album art is requested for albumId 0.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, songFileName);
            TextViewBindingAdapter.setText(this.subtitleText, SongArtistString);
            ListUtils.loadAlbumArt(this.artwork, longAlbumId, false, false);
            TextViewBindingAdapter.setText(this.durationText, songDuration);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, because this layout has only the song variable.
        if (variableId == 15) {
            setSong((Song) variable);
        } else {
            return false;
        }
        return true;
    }
}
