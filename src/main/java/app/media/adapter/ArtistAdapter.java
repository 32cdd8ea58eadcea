/*
 * Shows a grid of artist entries (Playlist objects) in a RecyclerView, with an optional leading
 * header row that displays the artist count and forwards a sort click. hasHeader shifts every
 * adapter position by one. getItemViewType, getItemCount and getArtist all apply this same offset,
 * so they must agree whenever the flag changes. Artist clicks are throttled through lastClickTime
 * and reach clickListener only from the callback passed to AdManager.showInterstitial. Header
 * clicks go straight to onSortClick.
 */
package app.media.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ArtistHeaderBinding;
import app.databinding.ArtistItemBinding;
import app.db.ViewUtils;
import app.listener2.ListActionListener;
import app.model2.Playlist;
import app.util.AdManager;

import com.brarelio.pdfreader.androidapp.R;

import java.util.Collections;
import java.util.List;

public final class ArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives artist clicks and the header's sort click; while it is null, clicks are ignored.
     */
    public ListActionListener<Playlist> clickListener;
    /**
     * Number of grid columns, used as a divisor when sizing rows, so it must be above zero before
     * any artist row is bound.
     */
    public int spanCount;
    /**
     * Starts as an immutable empty list, so replace the reference rather than adding to it.
     */
    public List<Playlist> artists;
    public final Activity activity;
    public boolean hasHeader;
    /**
     * Elapsed-realtime of the last accepted artist click, shared by all rows, so a second tap on
     * any row within 300 ms is dropped.
     */
    public long lastClickTime;

    public ArtistAdapter(Activity activity) {
        this.activity = activity;
        this.artists = Collections.emptyList();
    }

    // 0 is the header row, 1 an artist row
    @Override
    public int getItemViewType(int position) {
        return (hasHeader && position == 0) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != 0) {
            ArtistItemBinding artistItemBinding = (ArtistItemBinding) ViewUtils.inflateWithBinding(viewGroup, R.layout.artist_item, false);
            return viewType == 1 ? new ArtistHolder(artistItemBinding) : new ArtistHolder(artistItemBinding);
        } else {
            ArtistHeaderBinding artistHeaderBinding = (ArtistHeaderBinding) ViewUtils.inflateWithBinding(viewGroup, R.layout.artist_item_header, false);
            return new HeaderHolder(artistHeaderBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // With an empty list no artist is looked up; the only row that can exist then is the
        // header, which shows a count of 0.
        Playlist artist = (this.artists == null || this.artists.isEmpty()) ? null : getArtist(i);
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            ((HeaderHolder) holder).bind(this.artists.size());
        } else {
            if (itemViewType != 1) {
                return;
            }
            ((ArtistHolder) holder).bind(artist);
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row, so an empty list with hasHeader set still yields 1 item.
        return this.hasHeader ? this.artists.size() + 1 : this.artists.size();
    }

    /**
     * Maps an adapter position to a list index: with a header, position 0 gives null and position
     * 3 gives artists.get(2); without a header the position is used directly.
     */
    public final Playlist getArtist(int index) {
        if (this.hasHeader)
            if (index == 0)
                return null;
            else
                return this.artists.get(index - 1);
        else
            return this.artists.get(index);
    }

    public final class ArtistHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ArtistItemBinding binding;

        public ArtistHolder(ArtistItemBinding artistItemBinding) {
            super(artistItemBinding.getRoot());
            this.binding = artistItemBinding;
        }

        public final void bind(Playlist artist) {
            this.binding.setItem(artist);
            this.binding.executePendingBindings();
            this.binding.item.setOnClickListener(this);

            LinearLayout linearLayout = binding.container;
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();

            // Cell size is the full screen width split by spanCount, plus or minus dp amounts
            // converted by density and rounded. Example: 1080 px wide, spanCount 3, density 3.0
            // gives height 360 + 126 = 486 px and width 360 − 18 = 342 px.
            layoutParams.height = (Resources.getSystem().getDisplayMetrics().widthPixels / ArtistAdapter.this.spanCount) +
                    (int) (42 * ArtistAdapter.this.activity.getResources().getDisplayMetrics().density + 0.5f);
            layoutParams.width = (Resources.getSystem().getDisplayMetrics().widthPixels / ArtistAdapter.this.spanCount) -
                    (int) (6 * ArtistAdapter.this.activity.getResources().getDisplayMetrics().density + 0.5f);
        }

        @Override
        public void onClick(View view) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A click less than 300 ms after the last accepted one returns without updating
            // lastClickTime.
            if (elapsedRealtime - lastClickTime >= 300) {
                lastClickTime = elapsedRealtime;
                if (ArtistAdapter.this.clickListener != null) {
                    // The position and artist are read at the moment of the click, so a list
                    // change while the interstitial shows does not affect them.
                    int position = getAdapterPosition();
                    Playlist artist = getArtist(position);
                    AdManager.showInterstitial(activity, () -> {
                        ArtistAdapter.this.clickListener.onItemClick(view, position, artist);
                    });
                }
            }
        }
    }

    public final class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ArtistHeaderBinding binding;

        public HeaderHolder(ArtistHeaderBinding artistHeaderBinding) {
            super(artistHeaderBinding.getRoot());
            this.binding = artistHeaderBinding;
        }

        public final void bind(int count) {
             this.binding.setCount(count);
             this.binding.executePendingBindings();
             this.binding.item.setOnClickListener(this);
         }

        @Override
        public void onClick(View view) {
             // The sort click is neither throttled nor delayed by an interstitial.
             if (ArtistAdapter.this.clickListener != null)
                 ArtistAdapter.this.clickListener.onSortClick(view);
         }

    }
}
