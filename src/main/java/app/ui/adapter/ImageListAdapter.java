package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ItemClickListener;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

/**
 * Single-view-type grid of image paths; each cell loads its image and reports taps by adapter
 * position.
 */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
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
        return this.imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Only the adapter's own view type gets a holder; any other value returns null.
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

            // Image request with the launcher icon as placeholder; field N is given a second
            // request for the loading animation.
            j.e.a.i requestBuilder = j.e.a.b.a(activity).a(data)
                    .a(new j.e.a.r.e().a(R.mipmap.ic_launcher));

            requestBuilder.N = j.e.a.b.a(activity).a(R.drawable.ic_loading_gif);
            requestBuilder.a(newHolder.imageView);

            newHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, so it can be stale if items move
                    // without a rebind.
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
