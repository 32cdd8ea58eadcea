/*
 * Lists stickers in a RecyclerView with a single row type. Each row loads a Label's stickerPath
 * through Glide, with the launcher icon as placeholder and a loading animation as thumbnail while
 * the full image arrives. A tap on the icon is passed to the ItemClickListener with the row
 * position.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Label;
import app.util.ItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Label> stickers;
    public Activity activity;
    /**
     * The only view type. getItemViewType returns it for every position, so onCreateViewHolder
     * never reaches its null return.
     */
    public int itemViewType = 0;
    public ItemClickListener clickListener;


    public StickerAdapter(Activity activity, ArrayList<Label> stickers, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.stickers = stickers;
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {

            return itemViewType;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sticker, parent, false);
            return new StickerHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the field directly rather than getItemViewType, so the branch below is always
        // taken.
        int viewType = itemViewType;
        final Label sticker = stickers.get(position);
        if (viewType == itemViewType) {
            final StickerHolder stickerHolder = (StickerHolder) holder;


            RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                    .load(sticker.stickerPath).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher));
            // The thumbnail request shows ic_loading_gif until the main load completes; the
            // placeholder covers the time before either request has a result.
            requestBuilder.thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif)).into(stickerHolder.icon);


            stickerHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time; it can differ from the
                    // current adapter position if rows are inserted or removed without rebinding.
                    clickListener.onItemClick(view, position);
                }
            });



        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView icon;

        public StickerHolder(View view) {
            super(view);


            container = view.findViewById(R.id.llMain);
            icon = view.findViewById(R.id.imgIcon);


        }
    }


}
