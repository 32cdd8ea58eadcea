/*
 * Shows a list of effect thumbnails, each loaded with Glide from the resource id in an IntPair,
 * and tracks one selected row. Every position reports the same view type, so onCreateViewHolder
 * always inflates item_effect and onBindViewHolder always takes the bind path. A tap on a
 * thumbnail moves selectedPosition, asks RecyclerView to rebind the old and new rows, and then
 * reports the position to the ItemClickListener. Each row's check mark is set only during binding,
 * by comparing selectedPosition with that row's position.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IntPair;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.util.ItemClickListener;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public int viewType = 0;
    /**
     * -1 means nothing is selected yet, and any value that matches no bound position shows no
     * check mark.
     */
    public int selectedPosition = -1;
    public ArrayList<IntPair> items;
    public ItemClickListener clickListener;

    public EffectAdapter(Activity activity, ArrayList<IntPair> imagePaths, ItemClickListener listener) {
        this.activity = activity;
        this.items = imagePaths;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Always true here because getItemViewType returns this same field; if the types ever
        // differed, the method would return null.
        if (viewType == this.viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
            viewHolder = new EffectViewHolder(row);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IntPair data = items.get(position);
        if (getItemViewType(position) == viewType) {
            EffectViewHolder newHolder = (EffectViewHolder) holder;

            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .load(data.resId).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher));

            requestBuilder.thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif));
            requestBuilder.into(newHolder.icon);

            newHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous row is rebound first so that its check mark hides. For example,
                    // with row 2 selected and row 5 tapped, row 2 is redrawn with GONE and row 5
                    // with VISIBLE.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                    clickListener.onItemClick(v, position);
                }
            });

            if (selectedPosition == position)
                newHolder.selectedIcon.setVisibility(View.VISIBLE);
            else
                newHolder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView selectedIcon;

        public EffectViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgIcon);
            selectedIcon = view.findViewById(R.id.imgSelected);
        }
    }
}
