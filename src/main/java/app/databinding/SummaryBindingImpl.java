/*
 * Shows a search result summary for one category named by the title. A count text gives the number
 * of results, a content layout shows only when that category has results, and a RecyclerView gains
 * top and right padding for the Album and Artist categories. The bits are 1 for a new summary
 * value from the observed LiveData, 2 for the title, 4 for the view model and 8 for a full
 * refresh. executeBindings takes and clears them, picks the albums, artists or songs list of
 * SummaryData by title, and updates the views whose mask matches.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.SummaryData;
import app.ui.viewmodels.ItemViewModel;

import com.brarelio.pdfreader.androidapp.R;

import common.util.ListUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class SummaryBindingImpl extends TitleItemBaseBinding {

    public final FrameLayout container;
    public final LinearLayout contentLayout;
    public final TextView summaryText;

    public long dirtyFlags;

    public SummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There is no id map: all four views come from tags, in slots 0 to 3, and the constructor
        // clears each tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, index 0, holds the summary LiveData; the RecyclerView from slot 3
        // goes to the base type.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3]);
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.summaryText = (TextView) bindings[2];
        this.summaryText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 8 lies inside masks 15, 10 and 8, so a full refresh runs every branch, including the
     * padding branch that checks the title against null.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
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
    public void setItemViewModel(ItemViewModel ItemViewModel) {
        this.mModel = ItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // 20 and 19 are the ids that setVariable routes to the view model and title setters.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                LiveData ItemViewModelSummary = (LiveData) object;
                return onChangeItemViewModelSummary(fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change, sets bit 1 and requests a rebind.
     */
    public final boolean onChangeItemViewModelSummary(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step leaves bits from concurrent setters
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String type = this.mTitle;
        ItemViewModel variable = this.mModel;

        LiveData<SummaryData> ItemViewModelSummary = null;
        SummaryData ItemViewModelSummaryGet = null;
        boolean summaryHasItems = false;
        if ((dirtyFlags & 15L) != 0) {
            if (variable != null) {
                // getSearchResults is called on every pass with any bit set, including a pass
                // caused by a new value alone.
                ItemViewModelSummary = variable.getSearchResults();
            }

            // Replaces the LiveData watched in slot 0; with no view model it becomes null, and
            // nothing is observed.
            updateLiveDataRegistration(0, ItemViewModelSummary);

            if (ItemViewModelSummary != null) {
                ItemViewModelSummaryGet = ItemViewModelSummary.getValue();
            }

            if (ItemViewModelSummaryGet != null) {
                // Intrinsics rejects a null title here, so a title must be set before the summary
                // has a value.
                Intrinsics.checkNotNullParameter(type, "type");
                boolean summaryEmpty;
                // Switching on hashCode and then checking equals picks the list. "Album" gives the
                // albums and "Artist" the artists; any other title, including one that shares a
                // hash, gives the songs.
                switch (type.hashCode()) {
                    case 63344207: { // Album
                        if (type.equals("Album")) {
                            summaryEmpty = ItemViewModelSummaryGet.albums.isEmpty();
                        } else {
                            summaryEmpty = ItemViewModelSummaryGet.songs.isEmpty();
                        }
                        break;
                    }
                    case 1969736551: { // Artist
                        if (type.equals("Artist")) {
                            summaryEmpty = ItemViewModelSummaryGet.artists.isEmpty();
                        } else {
                            summaryEmpty = ItemViewModelSummaryGet.songs.isEmpty();
                        }
                        break;
                    }
                    default:
                        summaryEmpty = ItemViewModelSummaryGet.songs.isEmpty();
                }
                // summaryHasItems stays false when the summary has no value, which hides the
                // content layout.
                summaryHasItems = !summaryEmpty;
            }
        }

        if ((dirtyFlags & 8L) != 0) {
            ListUtils.applyViewFlag(this.recyclerView, true);
        }
        // Mask 10 is a title change or a full refresh; padding is reapplied then, and not for new
        // summary values.
        if ((dirtyFlags & 10L) != 0) {
            Intrinsics.checkNotNullParameter(this.recyclerView, "view");
            Intrinsics.checkNotNullParameter(type, "type");
            // padding_12 is read in pixels and becomes both the top and right padding, while left
            // and bottom keep their current values; other titles leave the padding untouched.
            int padding = this.recyclerView.getResources().getDimensionPixelSize(R.dimen.padding_12);
            Integer top = padding;
            Integer right = padding;
            switch (type.hashCode()) {

                case 63344207: { //Album
                    if (type.equals("Album")) {
                        Intrinsics.checkNotNullParameter(this.recyclerView, "$this$setPaddings");
                        this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), top != null ? top : this.recyclerView.getPaddingTop(), right != null ? right : this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
                    }
                    break;
                }

                case 1969736551: { //Artist
                    if (type.equals("Artist")) {
                        Intrinsics.checkNotNullParameter(this.recyclerView, "$this$setPaddings");
                        this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), top != null ? top : this.recyclerView.getPaddingTop(), right != null ? right : this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
                    }
                    break;
                }

            }
        }
        if ((dirtyFlags & 15L) != 0) {
            // The layout is visible only when the chosen list is non-empty; a null summary also
            // counts as no items.
            ListUtils.setVisible(this.contentLayout, summaryHasItems, false);

            TextView summaryTextView = this.summaryText;
            Intrinsics.checkNotNullParameter(summaryTextView, "view");
            Intrinsics.checkNotNullParameter(type, "type");
            // no search has posted results yet: nothing to count
            if (ItemViewModelSummaryGet != null) {
            List summaryType;
            switch (type.hashCode()) {
                case 63344207: { //Album
                    if (type.equals("Album")) {
                        summaryType = ItemViewModelSummaryGet.albums;
                    } else {
                        summaryType = ItemViewModelSummaryGet.songs;
                    }
                    break;
                }
                case 1969736551: { //Artist
                    if (type.equals("Artist")) {
                        summaryType = ItemViewModelSummaryGet.artists;
                    } else {
                        summaryType = ItemViewModelSummaryGet.songs;
                    }
                    break;
                }
                default:
                    summaryType = ItemViewModelSummaryGet.songs;
            }
            // The count and the plural resource follow the same title rule as the list. For
            // "Artist" with 1 artist, quantity 1 selects the singular form of number_of_artists,
            // and 1 is also the format argument.
            int summaryTypeSize = summaryType.size();
            int pluralsId;
            switch (type.hashCode()) {
                case 63344207: //Album
                    pluralsId = type.equals("Album") ? R.plurals.number_of_albums : R.plurals.number_of_songs;
                    break;
                case 1969736551: //Artist
                    pluralsId = type.equals("Artist") ? R.plurals.number_of_artists : R.plurals.number_of_songs;
                    break;
                default:
                    pluralsId = R.plurals.number_of_songs;
            }
            summaryTextView.setText(summaryTextView.getResources().getQuantityString(pluralsId, summaryTypeSize, Integer.valueOf(summaryTypeSize)));
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 20 and 19 return false, so the caller knows the variable is not in this
        // layout.
        if (variableId == 20) {
            setItemViewModel((ItemViewModel) variable);
        } else if (variableId == 19) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
