/*
 * Lays out a grid of image thumbnails in which null entries of the list become native ad slots.
 * getItemViewType picks the type from whether the entry is null, and onCreateViewHolder and
 * onBindViewHolder branch on that type. A tap on an image first shows an interstitial through
 * AdManager. Once it closes, the adapter rebuilds the static path list from the entries and starts
 * the pager screen at the tapped image's index in that list. Each bind of an ad slot builds a new
 * AdLoader and requests an ad for that slot.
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

import androidx.recyclerview.widget.RecyclerView;

import app.model.FileEntry;
import app.util.AdManager;
import app.util.MediaManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.brarelio.pdfreader.androidapp.Activity.ImagePagerActivity;
import com.brarelio.pdfreader.androidapp.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<FileEntry> items;
    // image paths handed over to the pager screen
    public static ArrayList<String> imagePaths=new ArrayList<>();
    public int typeImage=0;
    /**
     * Used for null entries, which mark where an ad goes.
     */
    public int typeAd=1;

    public ImageAdapter(Activity activity, ArrayList<FileEntry> items) {
        this.activity=activity;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Would stay null only for a view type other than the two defined, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder=null;
        View view;
        if(viewType==typeImage){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,parent,false);
            holder=new ImageHolder(view);
        }
        else if(viewType==typeAd){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement_large,parent,false);
            holder=new ImageAdHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        int viewType=getItemViewType(position);
        // Null for ad positions; only the image branch reads it.
        final FileEntry entry=items.get(position);
        if(viewType==typeImage) {
            ImageHolder holder=(ImageHolder)holder1;
            // The thumbnail loads from the entry's path at immediate priority, with the primary
            // color shown until it arrives.
            Glide.with(activity).load(entry.path)
                    .priority(Priority.IMMEDIATE)
                    .apply(new RequestOptions()
                            .placeholder(R.color.colorPrimary))
                    .into(holder.thumbnail);
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager starts only after the interstitial closes, through this callback
                    // passed to AdManager.showInterstitial.
                    AdManager.AdClosedCallback openImageCallback=new AdManager.AdClosedCallback() {
                        @Override
                        public void onClosed() {
                            // The list is rebuilt on each tap. Ad slots and entries without a path
                            // are skipped, so the pager index can differ from the adapter position.
                            // For example, with items [image, null, image], tapping position 2
                            // gives index 1.
                            imagePaths.clear();
                            for (int i=0;i<items.size();i++){
                                if(items.get(i)!=null&&items.get(i).path!=null) imagePaths.add(items.get(i).path);
                            }
                            // Stays -1 if the path is not in the list; when a path occurs more
                            // than once the loop keeps the last match, so paths [a, b, a] with a
                            // tapped give 2.
                            int selectedPosition=-1;
                            for(int i=0;i<imagePaths.size();i++){
                                if(imagePaths.get(i).equals(entry.path)){
                                    selectedPosition=i;
                                }
                            }
                            Intent intent = new Intent(activity,ImagePagerActivity.class);
                            // Only the index goes in the intent; the paths stay in the static
                            // imagePaths list.
                            intent.putExtra("selectedPosition",selectedPosition);
                            activity.startActivity(intent);
                        }
                    };
                    AdManager.showInterstitial(activity, openImageCallback);
                }
            });
        }
        else if(viewType==typeAd){
            ImageAdHolder holder=(ImageAdHolder)holder1;
            // Any exception while building or starting the request is caught and printed, so a
            // failing ad slot does not stop the list from binding.
            try{
                // builds a native ad loader for this slot and requests an ad
                String adUnitId = ListUtils.getNativeAdUnitId();
                // The slot's own layout goes to the loaded listener, so each ad is tied to the row
                // that requested it.
                ImageNativeAdLoadedListener adLoadedListener = new ImageNativeAdLoadedListener(this, holder.adLayout);
                ImageAdListener adListener = new ImageAdListener(this);
                AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                        .forUnifiedNativeAd(adLoadedListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true).build()).build())
                        .withAdListener(adListener).build();
                // A new loader and request are made on every bind, so a slot that is scrolled away
                // and back requests another ad.
                adLoader.loadAd(new AdManagerAdRequest.Builder().build());
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getItemViewType(int position){
        // A null entry marks an ad slot; any non-null entry is shown as an image.
        if(items.get(position) == null){
            return typeAd;
        }
        else {
            return typeImage;
        }
    }
    public class ImageHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;

        public ImageHolder(View itemView) {
            super(itemView);
            mainLayout=(LinearLayout)itemView.findViewById(R.id.llMain);
            thumbnail=(ImageView)itemView.findViewById(R.id.imgThumbnail);
            int w=itemView.getResources().getDisplayMetrics().widthPixels;
            int h=itemView.getResources().getDisplayMetrics().heightPixels;
            int widthPx;
            // three square cells per row
            widthPx=(w-MediaManager.dpToPx(10))/3;
            mainLayout.getLayoutParams().width=widthPx;
            // Setting height equal to width makes each cell square; both are set on the inflated
            // layout params before the row is laid out.
            mainLayout.getLayoutParams().height=widthPx;
        }
    }
    /**
     * Holds the container that the native ad for this slot is given.
     */
    public class ImageAdHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adLayout;
        public ImageAdHolder(View itemView) {
            super(itemView);
            adLayout=(RelativeLayout)itemView.findViewById(R.id.rlAdvertisement);
        }
    }
}
