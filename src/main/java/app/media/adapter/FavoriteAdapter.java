/*
 * Shows favorite albums in a fixed-column grid, sizing each cell from the screen width and
 * spanCount during binding. A click on a cell's item view is throttled with the adapter-wide
 * lastClickTime. It is then handed to clickListener through the callback given to
 * AdManager.showInterstitial. The list starts empty and mutable, and the click handler reads
 * whatever favorites list the field holds at the moment of the click.
 */
package app.media.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FavoriteItemBinding;
import app.db.ViewUtils;
import app.listener2.ListActionListener;
import app.model2.Album;
import app.util.AdManager;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Album> favorites;
    public final Activity activity;
    public ListActionListener<Album> clickListener;
    /**
     * Column count used as a divisor in onBindViewHolder; it must be above zero before rows are
     * bound.
     */
    public int spanCount;
    /**
     * Shared by every row: one accepted click blocks clicks on all rows for 300 ms.
     */
    public long lastClickTime;

    public FavoriteAdapter(Activity activity) {
        this.activity = activity;
        this.favorites = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FavoriteHolder((FavoriteItemBinding) ViewUtils.inflateWithBinding(viewGroup, R.layout.favorite_item, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteHolder favoriteHolder = (FavoriteHolder) holder;
        Album album = favorites.get(position);
        FavoriteItemBinding binding = ((FavoriteItemBinding)favoriteHolder.binding);
        binding.setItem(album);
        binding.executePendingBindings();
        // The listener is set again on each bind because holders are recycled across positions.
        binding.item.setOnClickListener(favoriteHolder);

        LinearLayout linearLayout = binding.container;
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();

        // Same sizing as the artist grid but with a 22 dp height addition. At 1080 px, spanCount 3
        // and density 3.0, height is 360 + 66 = 426 px and width is 360 − 18 = 342 px.
        layoutParams.height = (Resources.getSystem().getDisplayMetrics().widthPixels / spanCount) +
                (int) (22 * activity.getResources().getDisplayMetrics().density + 0.5f);
        layoutParams.width = (Resources.getSystem().getDisplayMetrics().widthPixels / spanCount) -
                (int) (6 * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public int getItemCount() {
        return this.favorites.size();
    }

    public final class FavoriteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final FavoriteItemBinding binding;

        public FavoriteHolder(FavoriteItemBinding favoriteItemBinding) {
            super(favoriteItemBinding.getRoot());
            this.binding = favoriteItemBinding;
        }

        @Override
        public void onClick(View view) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Calls within 300 ms of the last accepted click return without doing anything.
            if (elapsedRealtime - lastClickTime >= 300) {
                lastClickTime = SystemClock.elapsedRealtime();
                if (FavoriteAdapter.this.clickListener != null) {
                    // The position and favorite are read at the click, before the interstitial
                    // step.
                    int position = getAdapterPosition();
                    Album favorite = favorites.get(position);
                    AdManager.showInterstitial(activity, () -> {
                        FavoriteAdapter.this.clickListener.onItemClick(view, position, favorite);
                    });
                }
            }
        }
    }
}
