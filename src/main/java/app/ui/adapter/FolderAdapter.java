/*
 * Shows image folders in a RecyclerView, with native ad rows wherever the list holds null. Each
 * folder card loads the folder's first image as its thumbnail and shows the name and image count.
 * Tapping a card shows an interstitial through AdManager and opens ImageActivity with the folder
 * once that step closes. Each ad row builds and sends a fresh AdLoader on every bind, handing its
 * container to FolderAdLoadedListener. The folder list is held by reference, so changes the caller
 * makes appear after a notify call.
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

import app.model.Folder;
import app.util.AdManager;
import app.util.MediaManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.brarelio.pdfreader.androidapp.Activity.ImageActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Folder> folders;
    public Activity activity;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the two values must stay different.
     */
    public int folderViewType = 0, adViewType = 1;


    public FolderAdapter(Activity activity, ArrayList<Folder> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public int getItemViewType(int position) {
        // null entries mark native ad slots
        if (folders.get(position) == null)
            return adViewType;
        else
            return folderViewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == folderViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_image_folder, parent, false);
            return new FolderHolder(view);
        } else if (viewType == adViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_advertisement_large, parent, false);
            return new FolderAdHolder(view);
        }
        // Reached only for a code other than the two above, which getItemViewType never returns.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Null for ad rows; it is read only in the folder branch.
        final Folder folder = folders.get(position);
        if (viewType == folderViewType) {
            final FolderHolder folderHolder = (FolderHolder) holder;
            // Calls images.get(0), so every non-null folder needs at least one image or binding
            // throws.
            Glide.with(activity).load(folder.images.get(0).path)
                    .priority(Priority.IMMEDIATE)
                    .apply(RequestOptions.placeholderOf(R.color.colorPrimary)).
                    into(folderHolder.thumbnail);

            folderHolder.nameView.setText(folder.name);
            // For example, a folder with 12 images shows "12 Images".
            folderHolder.countView.setText(folder.images.size() + " Images" );


            folderHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity starts only in the closed callback, so the folder opens after
                    // the interstitial step finishes.
                    AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            Intent intent = new Intent(activity, ImageActivity.class);
                            intent.putExtra("imageFolderDetails", folder);
                            activity.startActivity(intent);
                        }
                    });
                }
            });


        } else if (viewType == adViewType) {
            FolderAdHolder folderAdHolder = (FolderAdHolder) holder;
            final RelativeLayout adContainer = folderAdHolder.adContainer;


            try{
                // A new request is made each time an ad row is bound, including when a recycled
                // row scrolls back into view; native video starts muted.
                AdLoader adLoader = new AdLoader.Builder(activity, ListUtils.getNativeAdUnitId())
                        .forUnifiedNativeAd(new FolderAdLoadedListener(this, adContainer))
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true).build()).build())
                        .withAdListener(new FolderAdListener(this)).build();

                adLoader.loadAd(new AdManagerAdRequest.Builder().build());
            }
            catch (Exception e)
            {
// On failure the stack trace is printed and the row keeps its inflated layout.
e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView thumbnail;
        public TextView nameView, countView;

        public FolderHolder(View view) {
            super(view);

            container = view.findViewById(R.id.llMain);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            nameView = view.findViewById(R.id.tvName);
            countView = view.findViewById(R.id.tvImageCount);


            // three folders per row
            int width = (view.getResources().getDisplayMetrics().widthPixels) ;
            int height = (view.getResources().getDisplayMetrics().heightPixels) ;
            // Example: with a screen 1080 px wide and dpToPx(10) returning 30, each card is (1080
            // - 30) / 3 = 350 px wide and its thumbnail 350 - 30 = 320 px tall.
            int viewWidth = (width - MediaManager.dpToPx(10)) / 3;
            container.getLayoutParams().width = viewWidth;
            thumbnail.getLayoutParams().height = viewWidth - MediaManager.dpToPx(10);
        }
    }

    public class FolderAdHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adContainer;

        public FolderAdHolder(View view) {
            super(view);

            adContainer = view.findViewById(R.id.rlAdvertisement);

        }
    }
}
