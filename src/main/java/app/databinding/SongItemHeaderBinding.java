/*
 * Formats the song count shown in the list header. setCount stores an Integer, sets bit 0x1 and
 * requests a rebind. executeBindings unboxes the count and asks the resources for the matching
 * plural form of number_of_songs. The play-all, shuffle and sort buttons are only found here and
 * handed to SelectionBarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brarelio.pdfreader.androidapp.R;

/**
 * Binds song_item_header: "N songs" with the play-all, shuffle and sort buttons. Bit 0x1 is the
 * count, 0x2 a full rebind.
 */
public class SongItemHeaderBinding extends SelectionBarBinding {
    /**
     * The three buttons are found by id; slots 0 and 1 are the root layout and the title, which
     * carry binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.play_all_song, 2);
        sViewsWithIds.put(R.id.shuffle_song, 3);
        sViewsWithIds.put(R.id.sort_song, 4);
    }
    public long mDirtyFlags = -1L;

    public SongItemHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SongItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title is in slot 1 but is the fourth view argument, so the argument order follows
        // SelectionBarBinding's constructor and not the slot numbers.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageButton) bindings[2],
                (ImageButton) bindings[3], (TextView) bindings[1], (ImageButton) bindings[4]);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The first pass shows the text for a count of 0 when setCount is never called.
        invalidateAll();
    }

    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setCount((Integer) variable);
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
        // A null count unboxes to 0.
        int count = ViewDataBinding.safeUnbox(mCount);
        if ((dirtyFlags & 3L) != 0L) {
            // count is passed twice: once to choose the plural form and once as the format
            // argument. In English, for example, 1 selects the singular form and 12 the plural,
            // each with the number filled in.
            TextViewBindingAdapter.setText(this.titleView, this.titleView.getResources().getQuantityString(R.plurals.number_of_songs, count, count));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
