/*
 * RecyclerView adapter that shows a grid of StringPair items, each tile loading an image from the
 * pair's first value and, when the second value is non-empty, a second image into an overlay view
 * on top. Both loads go through Glide with the launcher icon as placeholder and a loading drawable
 * as thumbnail. A tap on the icon reports the bound position to the supplied ItemClickListener;
 * every item uses the one view type held in itemType.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.model.StringPair;
import app.util.ItemClickListener;

import java.util.ArrayList;

public class ImageFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity context;
    public ArrayList<StringPair> items;
    public ItemClickListener listener;
    public String type;
    /**
     * Single view type for all rows; onCreateViewHolder builds holders only for this value.
     */
    public int itemType = 0;

    public ImageFolderAdapter(Activity context, ArrayList<StringPair> items, String type, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false);
            return new ImageHolder(view);
        }
        // Unreachable while getItemViewType always returns itemType.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        // Both values of the pair are used as Glide sources; second must be non-null because
        // equals is called on it.
        final StringPair model = items.get(position);
        if (itemViewType == itemType) {
            final ImageHolder viewHolder = (ImageHolder) holder;

            RequestBuilder<Drawable> iconBuilder = Glide.with(context)
                    .load(model.first)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher));
            // The loading drawable is requested as the thumbnail shown until the main image
            // arrives.
            iconBuilder.thumbnail(Glide.with(context).load(Integer.valueOf(R.drawable.ic_loading_gif)));
            iconBuilder.into(viewHolder.icon);

            // An empty second value hides the overlay; visibility is set in both branches because
            // recycled holders may still show an overlay from an earlier item.
            if (model.second.equals("")) {
                viewHolder.overlay.setVisibility(View.GONE);
            } else {
                viewHolder.overlay.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> builder = Glide.with(context)
                        .load(model.second)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher));
                builder.thumbnail(Glide.with(context).load(Integer.valueOf(R.drawable.ic_loading_gif)));
                builder.into(viewHolder.overlay);
            }
            viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    type.equals("Free");
                    // Reports the position this holder was bound with.
                    listener.onItemClick(view, position);
                }
            });
        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView icon;
        public ImageView overlay;

        public ImageHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMain);
            icon = itemView.findViewById(R.id.imgIcon);
            overlay = itemView.findViewById(R.id.imgOverlay);
        }
    }
}
