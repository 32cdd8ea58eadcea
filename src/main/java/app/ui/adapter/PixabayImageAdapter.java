/*
 * Grid of Pixabay image previews with native ad slots. In images, a null entry marks an ad slot
 * and any ConfigRecord is an image. getItemViewType maps each entry to one of two holders. Image
 * rows load previewUrl with Glide and, on tap, start PixaBayImageViewerActivity for a result with
 * imageUrl. Ad rows build an AdLoader on every bind and hand the slot's RelativeLayout to
 * PixabayNativeAdListener.
 */
package app.ui.adapter;

import common.util.ListUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ConfigRecord;

import com.brarelio.pdfreader.androidapp.Activity.PixaBayImageViewerActivity;
import com.brarelio.pdfreader.androidapp.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

public class PixabayImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<ConfigRecord> images;

    /**
     * Row type codes. getItemViewType returns one of these, and onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    public int imageType = 0, adType = 1;

    public PixabayImageAdapter(Activity context, ArrayList<ConfigRecord> folders) {
        this.activity = context;
        images = folders;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == imageType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pixa_bay, parent, false);
            return new PixabayImageViewHolder(view);
        } else if (viewType == adType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large, parent, false);
            return new PixabayAdViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The list contents decide the layout. Whoever fills images inserts null to reserve a
        // large ad row at that index.
        if (images.get(position) == null)
            return adType;
        else
            return imageType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final int type = getItemViewType(i);
        final ConfigRecord record = images.get(i);

        if (type == imageType) {
            PixabayImageViewHolder holder = (PixabayImageViewHolder) viewHolder;
            // The launcher icon stays as the placeholder until the preview URL resolves.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(activity).load(record.previewUrl).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher));
            // Loading animation shown while the preview downloads
            request.thumbnail(com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.ic_loading_gif)));
            // The request must be fully configured before into() starts the load into the recycled
            // ImageView.
            request.into(holder.photo);
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PixaBayImageViewerActivity.class);
                    intent.putExtra("imageUrl", record.imageUrl);
                    // The request code 29 lets the host activity tell this viewer's result apart
                    // in onActivityResult.
                    activity.startActivityForResult(intent, 29);
                }
            });
        } else if (type == adType) {
            PixabayAdViewHolder holder = (PixabayAdViewHolder) viewHolder;
            final RelativeLayout container = holder.adContainer;
            // Build a native ad loader for this slot and request an ad
            try {
                Activity mActivity = activity;
                String adUnitId = ListUtils.getNativeAdUnitId();
                // The listener gets this slot's container, so a loaded ad goes into the row that
                // requested it.
                PixabayNativeAdListener nativeAdListener = new PixabayNativeAdListener(this, container);
                PixabayAdListener adListener = new PixabayAdListener(this);
                AdLoader adLoader = new AdLoader.Builder(mActivity, adUnitId)
                        .forUnifiedNativeAd(nativeAdListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true).build()).build())
                        .withAdListener(adListener).build();
                // A fresh request is sent on every bind of an ad row, including when a recycled
                // holder is rebound.
                adLoader.loadAd(new AdManagerAdRequest.Builder().build());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public class PixabayImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public LinearLayout container;

        public PixabayImageViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMain);
            photo = itemView.findViewById(R.id.imgPhoto);
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            int targetWidth;
            // Cells are a third of the screen wide with a 2:3 aspect ratio. For example, a 1080 px
            // screen gives 360 px wide and (360*3)/2.0 = 540 px tall.
            targetWidth = width / 3;
            container.getLayoutParams().width = targetWidth;
            container.getLayoutParams().height = (int) ((targetWidth * 3) / 2.0);
        }
    }

    public class PixabayAdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adContainer;

        public PixabayAdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.rlAdvertisement);
        }
    }
}
