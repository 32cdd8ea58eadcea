/*
 * RecyclerView adapter for a grid of media folders in which a null entry stands for a native ad
 * slot. Folder tiles show the first file as thumbnail, the folder name and a count labelled by
 * media type; a tap shows an interstitial through AdManager and, once it closes, opens the image
 * or video screen with the Category passed as an intent extra. Ad slots build an AdLoader on each
 * bind and give NativeAdLoadedListener the slot's container.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.brarelio.pdfreader.androidapp.Activity.SecretImageActivity;
import com.brarelio.pdfreader.androidapp.Activity.SecretVideoActivity;
import com.brarelio.pdfreader.androidapp.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import app.model.Category;
import app.util.AdManager;
import app.util.MediaManager;
import app.util.MediaType;

import java.util.ArrayList;

public class SecretGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values: itemType for folders, adType for null entries; getItemViewType picks
     * between them by nullness alone.
     */
    public int itemType = 0, adType = 1;
    public Activity context;
    public ArrayList<Category> items;

    public SecretGalleryAdapter(Activity context, ArrayList<Category> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null)
            return adType;
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secret_gallery, parent, false);
            return new FolderHolder(view);
        } else if (viewType == adType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large, parent, false);
            return new AdHolder(view);
        }
        // Reached only for a view type other than the two above, which getItemViewType does not
        // return.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        // category is null for ad rows; it is only dereferenced in the folder branch.
        final Category category = items.get(position);
        if (itemViewType == itemType) {
            // The thumbnail is the first file in the folder, loaded at immediate priority with a
            // flat colour placeholder.
            final FolderHolder viewHolder = (FolderHolder) holder;
            ((RequestBuilder) Glide.with(context)
                    // An empty folder (e.g. "All Video" with no videos) keeps the placeholder.
                    .load(category.files.isEmpty() ? null : category.files.get(0).path)
                    .priority(Priority.IMMEDIATE))
                    .apply(new RequestOptions().placeholder(R.color.thumbnailBg))
                    .into(viewHolder.thumbnail);
            viewHolder.nameView.setText(category.name);
            // Only IMAGE and VIDEO set the icon and count; any other media type leaves what a
            // recycled holder showed before. A folder of 12 images reads "12 Images".
            if (category.mediaType == MediaType.IMAGE) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_gallery_svg);
                viewHolder.countView.setText(category.files.size() + " Images");
            } else if (category.mediaType == MediaType.VIDEO) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.ic_video_svg);
                viewHolder.countView.setText(category.files.size() + " Videos");
            }
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation waits for the interstitial callback, so the folder screen opens
                    // only after onClosed runs.
                    AdManager.showInterstitial(context, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            if (category.mediaType == MediaType.IMAGE) {
                                Intent intent = new Intent(context, SecretImageActivity.class);
                                // Both screens receive the folder under the same extra key;
                                // putExtra accepts it only as a Serializable or Parcelable.
                                intent.putExtra("imageVideoFolderModel", category);
                                context.startActivity(intent);
                            } else if (category.mediaType == MediaType.VIDEO) {
                                Intent intent = new Intent(context, SecretVideoActivity.class);
                                intent.putExtra("imageVideoFolderModel", category);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            });
        } else if (itemViewType == adType) {
            final AdHolder viewHolder = (AdHolder) holder;
            // A new ad request is made on every bind of an ad row, including rebinds after
            // scrolling; failures while building it are only printed.
            try {
                // Load a native ad into the placeholder
                String adUnitId = ListUtils.getNativeAdUnitId();
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, viewHolder.container);
                AdFailedListener failedListener = new AdFailedListener(this);
                // Video in the native ad starts muted; AdFailedListener is attached as the
                // loader's ad listener.
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                        .forUnifiedNativeAd(loadedListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true).build()).build())
                        .withAdListener(failedListener).build();
                adLoader.loadAd(new AdManagerAdRequest.Builder().build());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for a folder tile; its constructor also sizes the tile from the screen width.
     */
    public class FolderHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView thumbnail;
        public ImageView fileTypeIcon;
        public TextView nameView;
        public TextView countView;

        public FolderHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMain);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            fileTypeIcon = itemView.findViewById(R.id.imgFileType);
            nameView = itemView.findViewById(R.id.tvName);
            countView = itemView.findViewById(R.id.tvCount);


            // Three columns share the screen width minus 10dp. On a 1080px screen where dpToPx(10)
            // gives 30, each tile is (1080-30)/3 = 350px wide and its thumbnail 350-30 = 320px
            // tall.
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            int contentWidth = (width - MediaManager.dpToPx(10)) / 3;
            container.getLayoutParams().width = contentWidth;
            thumbnail.getLayoutParams().height = contentWidth - MediaManager.dpToPx(10);
        }
    }

    /**
     * Holder for an ad row; it keeps only the layout container handed to NativeAdLoadedListener.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;

        public AdHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rlAdvertisement);
        }
    }
}
