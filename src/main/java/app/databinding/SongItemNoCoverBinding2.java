/*
 * Fills a cover-less song row and highlights it while it is the song now playing. setTrack and
 * setViewModel store their values and set dirty bits. executeBindings writes the title, artist and
 * duration when the track changes. It also compares the track's id with the id in the view model's
 * songInfo to set the highlighting and the visualizer's visibility. Because songInfo is observed
 * as local field 0, a change of the playing song reaches every bound row through onFieldChange,
 * with no new setTrack call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.brarelio.pdfreader.androidapp.R;
import com.brarelio.pdfreader.androidapp.ui.widgets.MusicVisualizer;

import app.model2.Podcast;
import app.model2.Song;
import app.ui.viewmodels.NowPlayingViewModel;
import common.util.ListUtils;

/**
 * Binds song_item_no_cover: title, artist and duration of the song, highlighted while it is the
 * song now playing. Bits: 0x1 viewModel.songInfo, 0x2 track, 0x4 viewModel, 0x8 full rebind.
 */
public class SongItemNoCoverBinding2 extends SongItemNoCoverBinding {
    /**
     * The container, visualizer and menu button are found by id; slots 0 to 4 carry binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textViewContainer, 5);
        sViewsWithIds.put(R.id.visualizer, 6);
        sViewsWithIds.put(R.id.item_menu, 7);
    }
    public long mDirtyFlags = -1L;

    public SongItemNoCoverBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots; slot 4 is a tagged view whose tag this class clears but for which it keeps
        // no field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SongItemNoCoverBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the song now playing.
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2], (RelativeLayout) bindings[0],
                (ImageButton) bindings[7], (TextView) bindings[3], (LinearLayout) bindings[5], (MusicVisualizer) bindings[6]);
        this.itemLayout.setTag(null);
        this.titleView.setTag(null);
        this.artistView.setTag(null);
        this.durationView.setTag(null);
        ((View) bindings[4]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTrack(Song track) {
        mTrack = track;
        synchronized (this) {
            // 0x2 is in both masks, 0xA and 0xF, so a new track rewrites the texts and checks the
            // highlighting again.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(NowPlayingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is only in mask 0xF: a new model registers songInfo again and rechecks the
            // highlighting but leaves the texts alone.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 15) {
            setTrack((Song) variable);
        } else if (variableId == 20) {
            setViewModel((NowPlayingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Song track = mTrack;
        NowPlayingViewModel viewModel = mViewModel;
        String title = null;
        String artist = null;
        long duration = 0L;
        boolean isCurrent = false;
        // Mask 0xA is the track bit (0x2) plus the full-rebind bit (0x8). For example, a songInfo
        // emission alone gives 1 & 0xA = 0, so the texts are not rewritten.
        if ((dirtyFlags & 0xAL) != 0L && track != null) {
            title = track.title;
            artist = track.artist;
            duration = track.duration;
        }
        // Mask 0xF covers every bit, because the highlighting depends on both the track and the
        // song now playing.
        if ((dirtyFlags & 0xFL) != 0L) {
            LiveData<Podcast> songInfo = viewModel != null ? viewModel.songInfo : null;
            // Moves the observer to the current model's songInfo, or drops it when there is no
            // model.
            updateLiveDataRegistration(0, songInfo);
            Podcast podcast = songInfo != null ? songInfo.getValue() : null;
            // Matches the two on id; if any side is null, the row is not current.
            isCurrent = podcast != null && track != null && podcast.id == track.id;
        }
        // A null track writes null texts and a duration of 0.
        if ((dirtyFlags & 0xAL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.artistView, artist);
            ListUtils.setDurationText(this.durationView, duration);
        }
        if ((dirtyFlags & 0xFL) != 0L) {
            // The duration view gets true as the third argument, while the title and artist get
            // false.
            ListUtils.setHighlighted(this.titleView, isCurrent, false);
            ListUtils.setHighlighted(this.artistView, isCurrent, false);
            ListUtils.setHighlighted(this.durationView, isCurrent, true);
            // For example, a track with id 42 and a songInfo with id 42 show the visualizer; any
            // other song hides it with GONE, which also removes its space from the layout.
            this.visualizer.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value emission of songInfo counts; it sets 0x1, which passes mask 0xF but
        // not 0xA.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks, so a full rebind rewrites the texts and the highlighting.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
