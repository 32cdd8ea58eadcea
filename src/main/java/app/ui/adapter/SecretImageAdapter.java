/*
 * Lists MediaItem entries as a square three-column grid of selectable images mixed with native ad
 * slots, where a null entry is an ad slot. Tapping a cell flips its item's selected flag, adjusts
 * selectedCount, rebinds the cell so its overlay follows the flag, and reports the count to
 * SelectionListener. Tapping the open button shows an interstitial through AdManager. Once it
 * closes, the static selectedPaths list is refilled and SecretImagePagerActivity opens with the
 * tapped item's index in that list. Each ad slot starts its own native ad request when bound.
 */
package app.ui.adapter;

import common.util.ListUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.model.MediaItem;
import app.util.AdManager;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.SecretImagePagerActivity;
import com.brarelio.pdfreader.androidapp.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

public class SecretImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Held by reference; selection flags are written straight onto these items.
     */
    public ArrayList<MediaItem> images;
    public SelectionListener listener;
    /**
     * Static, so one list is shared by every instance of this adapter and outlives any of them. It
     * is rebuilt on each open, and the pager is given only an index into it.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * selectedCount starts at 0 whatever flags the items already carry, and each toggle moves it
     * by exactly one. It therefore equals the number of selected items only if none were selected
     * at construction.
     */
    public int itemTypeImage = 0, itemTypeAd = 1, selectedCount = 0;

    public SecretImageAdapter(Activity activity, ArrayList<MediaItem> images,
                              SelectionListener listener) {
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemTypeImage) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secret_image, parent, false);
            return new SecretImageViewHolder(view);
        } else if (viewType == itemTypeAd) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large, parent, false);
            return new SecretAdViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int itemViewType = getItemViewType(position);
        // This is null for ad slots, and it is read only in the image branch.
        final MediaItem item = images.get(position);
        if (itemViewType == itemTypeImage) {
            final SecretImageViewHolder viewHolder = (SecretImageViewHolder) holder;
            ((RequestBuilder) Glide.with(activity).load(item.path).priority(Priority.IMMEDIATE)).apply(new RequestOptions().placeholder(R.color.thumbnailBg)).into(viewHolder.thumbnail);
            // Both branches are needed because holders are recycled; without the GONE case a
            // reused cell would keep the previous item's overlay.
            if (item.selected) {
                viewHolder.selectLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectLayout.setVisibility(View.GONE);
            }

            viewHolder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            // Every non-null path in the list replaces the earlier ones on
                            // each open.
                            selectedPaths.clear();
                            for (int i = 0; i < images.size(); i++) {
                                // Ad slots (null items) and items without a path are skipped, so
                                // indexes here can differ from adapter positions. With [A, null,
                                // B], B sits at position 2 but index 1.
                                if (images.get(i) != null && images.get(i).path != null) {
                                    selectedPaths.add(images.get(i).path);
                                }
                            }
                            int selectedPosition = -1;
                            // The loop does not stop at a match, so a path listed twice resolves
                            // to its last index. An item with a null path never matches and leaves
                            // -1.
                            for (int i = 0; i < selectedPaths.size(); i++) {
                                if (selectedPaths.get(i).equals(item.path)) {
                                    selectedPosition = i;
                                }
                            }
                            Intent intent = new Intent(activity, SecretImagePagerActivity.class);
                            // Only the index travels in the intent; the paths themselves are read
                            // from the static list.
                            intent.putExtra("selectedPosition", selectedPosition);
                            activity.startActivity(intent);
                        }
                    });
                }
            });

            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle updates the shared item and the counter together so they move in
                    // step.
                    if (item.selected) {
                        item.selected = false;
                        selectedCount--;
                    } else {
                        item.selected = true;
                        selectedCount++;
                    }
                    // notifyItemChanged rebinds this item so the overlay reflects the new flag.
                    notifyItemChanged(position);
                    // Called after every toggle with the updated running count.
                    listener.onImageSelected(selectedCount);
                }
            });
        } else if (itemViewType == itemTypeAd) {
            SecretAdViewHolder viewHolder = (SecretAdViewHolder) holder;
            RelativeLayout adLayout = viewHolder.adLayout;
            // Build a native ad loader for this slot and request an ad
            try {
                Context context = activity;
                String ad_unit_id = ListUtils.getNativeAdUnitId();
                // The native ad listener gets this slot's container so a loaded ad lands in the
                // slot that requested it.
                SecretNativeAdListener nativeAdListener = new SecretNativeAdListener(this, adLayout);
                // Registered as the loader's ad listener, taking the same role
                // ChatRoomAdFailedListener has in the chat-room adapter.
                PrimaryCallback failedListener = new PrimaryCallback(this);
                AdLoader adLoader = new AdLoader.Builder(context, ad_unit_id)
                        .forUnifiedNativeAd(nativeAdListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true).build()).build())
                        .withAdListener(failedListener).build();
                adLoader.loadAd(new AdManagerAdRequest.Builder().build());
            } catch (Exception e) {
                // Any exception while building or loading is printed, and the slot is left as it
                // was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the only thing that makes a slot an ad.
        if (images.get(position) == null) {
            return itemTypeAd;
        } else {
            return itemTypeImage;
        }
    }

    public class SecretImageViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public ImageView thumbnail;
        public ImageView openButton;
        public LinearLayout selectLayout;

        public SecretImageViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.llMain);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgThumbnail);
            openButton = (ImageView) itemView.findViewById(R.id.imgOpen);
            selectLayout = (LinearLayout) itemView.findViewById(R.id.llSelect);

            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
            int layoutPadding = MediaManager.dpToPx(10) * 1;
            int col = 3;
            // Width and height share one value, so each cell is square. On a 1080-pixel-wide
            // screen with a 30-pixel padding, (1080 - 30) / 3 gives 350 by 350.
            int layoutWidthHeight = (int) ((screenWidth - layoutPadding) / col);
            layout.getLayoutParams().width = layoutWidthHeight;
            layout.getLayoutParams().height = layoutWidthHeight;
        }
    }

    public class SecretAdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adLayout;

        public SecretAdViewHolder(View itemView) {
            super(itemView);
            adLayout = (RelativeLayout) itemView.findViewById(R.id.rlAdvertisement);
        }
    }

    /**
     * Implemented by the host screen to track how many images are currently selected.
     */
    public interface SelectionListener {
        void onImageSelected(int selectedCount);
    }
}
