/*
 * Shows the title and artist of the song that the NowPlayingViewModel reports, and keeps them
 * current by observing the view model's songInfo LiveData. setViewModel stores the model and
 * requests a rebind. executeBindings registers songInfo as observed local field 0 and copies its
 * value into the two text views. When that LiveData later emits, onFieldChange marks bit 0x1 so
 * the next pass reads it again. The lyrics view and the edit button are only exposed as fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.brarelio.pdfreader.androidapp.R;

import app.model2.Podcast;
import app.ui.viewmodels.NowPlayingViewModel;

/**
 * Binding of fragment_lyric: title and artist of the song now playing, the lyrics text and the
 * edit button. Bits: 0x1 viewModel.songInfo, 0x2 viewModel, 0x4 full rebind.
 */
public class FragmentLyricBinding extends ViewDataBinding {
    /**
     * The lyrics text and edit button bind nothing, so they are found by id and placed in slots 3
     * and 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lyrics, 3);
        sViewsWithIds.put(R.id.imgText, 4);
    }
    public long mDirtyFlags = -1L;
    public final TextView title;
    public final TextView artist;
    public final TextView lyrics;
    public final ImageButton editButton;
    public NowPlayingViewModel mViewModel;

    public FragmentLyricBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root, title, artist, lyrics and edit button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentLyricBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the song now playing.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.artist = (TextView) bindings[2];
        this.artist.setTag(null);
        this.lyrics = (TextView) bindings[3];
        // These two views get no setTag(null), because they are found by id and not by a binding
        // tag.
        this.editButton = (ImageButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(NowPlayingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls inside mask 7, so executeBindings registers songInfo again from the
            // new model.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 20) {
            setViewModel((NowPlayingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NowPlayingViewModel viewModel = mViewModel;
        String songTitle = null;
        String songArtist = null;
        // Any of the three bits reruns the whole block: a new model, a new songInfo value or a
        // full rebind. For example, a songInfo emission sets only 0x1, and 1 & 7 is nonzero.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<Podcast> songInfo = viewModel != null ? viewModel.songInfo : null;
            // Moves the observer to the current LiveData, or removes it when the model or songInfo
            // is null; LiveData updates arrive only while a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, songInfo);
            Podcast podcast = songInfo != null ? songInfo.getValue() : null;
            // When no song is playing, both texts are set to null, which clears the previous
            // song's title and artist.
            if (podcast != null) {
                songTitle = podcast.title;
                songArtist = podcast.artist;
            }
            TextViewBindingAdapter.setText(this.title, songTitle);
            TextViewBindingAdapter.setText(this.artist, songArtist);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is songInfo, and field id 0 means the whole value changed; returning true
        // lets the base class schedule a rebind.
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
