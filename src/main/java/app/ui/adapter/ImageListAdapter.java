/*
 * Lists images given as path strings, loading each into its ImageView with Glide and forwarding
 * taps to an ItemClickListener along with the tapped position. The single view type returned by
 * getItemViewType matches the viewType field, so every row is inflated from item_cut_out and bound
 * as an ImageViewHolder. The adapter holds no selection state and leaves what a tap does to the
 * listener.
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

import androidx.recyclerview.widget.RecyclerView;

import app.util.ItemClickListener;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Read by getItemViewType and by the checks in both create and bind, so the three always agree
     * even if the field is changed.
     */
    public int viewType = 0;
    public ArrayList<String> imagePaths;
    public ItemClickListener clickListener;

    public ImageListAdapter(Activity activity, ArrayList<String> imagePaths, ItemClickListener listener) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list itself, so changes to that list change this
        // count and need a matching notify call.
        return this.imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == this.viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cut_out, parent, false);
            viewHolder = new ImageViewHolder(row);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String data = imagePaths.get(position);

        if (getItemViewType(position) == viewType) {
            ImageViewHolder newHolder = (ImageViewHolder) holder;

            // Image request with the launcher icon as placeholder; a second request for the loading
            // animation is its thumbnail.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(data)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher));

            requestBuilder.thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif));
            requestBuilder.into(newHolder.imageView);

            // The position captured here is the one at bind time. A later rebind replaces this
            // listener with one holding the new position.
            newHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
